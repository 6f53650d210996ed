/*
 * Checks three Utils helpers under Robolectric: the e-mail format check, the password rule and the
 * local IP lookup. Each case in the first two tests shows one part of a rule with one input, and
 * the message of each failing case names the reason. The address test asserts only when a value
 * comes back, so a null result passes unchecked.
 */
package com.fenvovex.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.InetAddress;
import java.net.NetworkInterface;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-mail and password rules that login and register check before they call the portal, and the
 * address that the show requests send.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void emailMustHaveNameAtDomain() {
        assertTrue(Utils.isEmailValid("sami.haddad@mail.example"));
        assertFalse(Utils.isEmailValid("sami.haddad"));
        assertFalse(Utils.isEmailValid("sami@"));
        assertFalse(Utils.isEmailValid(""));
    }

    @Test
    public void passwordNeedsEightCharactersWithUpperLowerAndDigit() {
        assertTrue(Utils.checkPassword("Secret123"));
        // "Sec12" has upper case, lower case and digits, so only its length of five makes it fail.
        assertFalse("too short", Utils.checkPassword("Sec12"));
        assertFalse("no upper-case letter", Utils.checkPassword("secret123"));
        assertFalse("no lower-case letter", Utils.checkPassword("SECRET123"));
        assertFalse("no digit", Utils.checkPassword("SecretPass"));
    }

    @Test
    public void localAddressIsOneOfThisMachines() throws Exception {
        String address = Utils.getLocalIpAddress();
        if (address != null) {
            // getByInetAddress gives null when no interface of this machine holds the address, and
            // that fails the assertion with the address as its message.
            assertNotNull(address, NetworkInterface.getByInetAddress(InetAddress.getByName(address)));
        }
    }
}
