package com.fenvovex.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-mail and password rules that login and register check before they call the portal.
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
        assertFalse("too short", Utils.checkPassword("Sec12"));
        assertFalse("no upper-case letter", Utils.checkPassword("secret123"));
        assertFalse("no lower-case letter", Utils.checkPassword("SECRET123"));
        assertFalse("no digit", Utils.checkPassword("SecretPass"));
    }
}
