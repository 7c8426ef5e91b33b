/*
 * Sends an HTTP GET to the URL passed to execute and, on a 200 reply, wraps the response body in a
 * JpegFrameInputStream that camera.mv reads frames from. Failures go through publishProgress as a
 * code string, which shows a toast and finishes the activity. onPostExecute still runs afterwards
 * and hands mv whatever stream was made, which is null after a failure.
 */
package com.quanero.lyrademo.telecamere;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class OpenStreamTask extends AsyncTask {

    final InsertCamera camera;

    public OpenStreamTask(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only params[0], the stream URL, is read; execute must be given a String array.
        return fetchStream((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showStream((JpegFrameInputStream) result);
    }

    @Override
    protected void onProgressUpdate(Object[] result) {
        // publishProgress receives the String array itself as its varargs, so this cast holds.
        showError((String[]) result);
    }

    protected JpegFrameInputStream fetchStream(String... params) {
        JpegFrameInputStream jpegStream = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = httpClient.execute(
                    new HttpGet(URI.create(params[0])));
            // A 401 reports code 1 (no connection message); any other reply but 200, and network
            // and protocol errors, report code 2; the stream stays null in these cases.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                publishProgress(new String[]{"1"});
            } else if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                publishProgress(new String[]{"2"});
            } else {
                // The entity's content stays open as the live frame source; nothing in this task
                // closes it.
                InputStream inputStream = httpResponse.getEntity().getContent();
                jpegStream = new JpegFrameInputStream(inputStream);
            }
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
            publishProgress(new String[]{"2"});

        } catch (IOException e1) {
            e1.printStackTrace();
            publishProgress(new String[]{"2"});
        }

        return jpegStream;
    }

    protected void showStream(JpegFrameInputStream result) {
        this.camera.mv.setSource(result);
        this.camera.mv.setDisplayMode(4);
        this.camera.mv.setShowOverlay(true);
        // The progress bar is hidden even when result is null.
        this.camera.progressBar.setVisibility(View.GONE);
    }

    protected void showError(String... result){
        super.onProgressUpdate(result);
        // Code 1 comes only from a 401 reply; every other code shows the camera-error text.
        if(result[0].equals("1")){
            Toast.makeText(this.camera, R.string.no_connessione, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.camera, R.string.no_connessione_camera, Toast.LENGTH_LONG).show();
        }
        // Finishing the activity does not cancel this task, so onPostExecute still follows.
        this.camera.finish();
    }
}
