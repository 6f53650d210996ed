/*
 * Downloads one image over HTTP on a background thread and shows it in the ImageView given at
 * construction; run it with the URL as the first argument, and the bitmap, or null on any failure,
 * reaches onPostExecute on the UI thread.
 */
package com.fentero.brightcoveimaplayer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Download the bitmap
     */
    protected Bitmap doInBackground(String... params) {
        HttpURLConnection connection = null;

        try {
            // Only the first argument is used and any further ones are ignored; a non-200 status,
            // a malformed URL or an I/O error each yield null.
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                // The stream is decoded in full before the finally block disconnects, because the
                // return value is computed before finally runs.
                return BitmapFactory.decodeStream(input);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Set the downloaded bitmap as the content of ImageView, null will make the
     * ImageView with no content.
     */
    protected void onPostExecute(Bitmap result) {
        if(result == null) {
            imageView.setImageResource(android.R.color.transparent);
        } else {
            imageView.setImageBitmap(result);
        }
    }
}
