/*
 * Fills one list row per TwittsResponce: getView inflates an item_twitts row, loads the user's
 * profile image through Picasso, sets the user's name and passes the text to setTags. setTags
 * marks each word starting with '#' as a blue, non-underlined clickable span whose click only
 * writes a debug log line.
 */
package com.fenvovex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.TwittsResponce;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TwittsAdapter extends ArrayAdapter<TwittsResponce> {

    private final Context context;
    /**
     * Private copy of the constructor's list, and getView reads rows from this copy rather than
     * from the list handed to the superclass.
     */
    private final ArrayList<TwittsResponce> values;
    private Drawable mDefaultCardImage;

    public TwittsAdapter(Context context, List<TwittsResponce> values) {
        // Resource id -1 is passed because getView inflates its own layout and never uses the
        // superclass's default row view.
        super(context, -1, values);
        this.context = context;
        this.values = new ArrayList<>();
        this.values.addAll(values);
        this.mDefaultCardImage = context.getResources().getDrawable(R.mipmap.ic_launcher);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = inflater.inflate(R.layout.item_twitts, parent, false);

        ImageView twitt_app_image = (ImageView) rowView.findViewById(R.id.twitt_app_image);
        ImageView twitt_app_verified = (ImageView) rowView.findViewById(R.id.ok);
        TextView twitt_app_name = (TextView) rowView.findViewById(R.id.twitt_app_name);
        TextView twitt_app_from = (TextView) rowView.findViewById(R.id.twitt_app_from);
        TextView twitt_text = (TextView) rowView.findViewById(R.id.twitt_text);

        twitt_app_image.setImageDrawable(context.getResources().getDrawable(R.drawable.cadre));
        // The launcher icon loaded in the constructor is shown while the image loads and again if
        // loading fails.
        Picasso.with(context).load(values.get(position).getUser().getProfileImageUrl()).fit().centerCrop()
                .error(mDefaultCardImage)
                .placeholder(mDefaultCardImage)
                .into(twitt_app_image);
        twitt_app_name.setText(values.get(position).getUser().getName());

        setTags(twitt_text, values.get(position).getText());

        return rowView;
    }


    private void setTags(TextView pTextView, String pTagString)
    {
        SpannableString string = new SpannableString(pTagString);

        // start holds the index of the latest '#', or -1 while no tag is open, so a second '#'
        // before a space moves start forward.
        int start = -1;
        for(int i=0;i<pTagString.length();i++)
        {
            if(pTagString.charAt(i) == '#') {
                start = i;
            }
            else if(pTagString.charAt(i) == ' ' || (i == pTagString.length()-1 && start != -1)) {
                if(start != -1)
                {
                    // At the last character i is bumped past it because span ends are exclusive;
                    // in "hi #go" the tag becomes substring(3,6) = "#go", and the loop then exits.
                    if(i == pTagString.length()-1) {
                        i++; // case for if hash is last word and there is no
                        // space after word
                    }
                    final String tag= pTagString.substring(start, i);
                    string.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            Log.d("Hash", String.format("Clicked %s!", tag));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {// override updateDrawState
                            ds.setColor(Color.parseColor("#33b5e5"));
                            ds.setUnderlineText(false); // set to false to remove underline
                        }
                    }, start, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = -1;
                }
            }
        }

        // LinkMovementMethod is needed for taps to reach the ClickableSpan's onClick.
        pTextView.setMovementMethod(LinkMovementMethod.getInstance());
        pTextView.setText(string);
    }

}
