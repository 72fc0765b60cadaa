/*
 * Downloads and installs the map in one background pass. downloadMap keeps its arguments in
 * fields, shows the dialog and executes. doInBackground streams the URL into the file at location,
 * then unpacks that zip under games/com.mojang/minecraftWorlds on external storage. Percentages
 * reach the dialog through onProgressUpdate on the main thread, and onPostExecute reports the
 * Boolean result to the listener. Any IOException, including an entry that resolves outside the
 * worlds folder, gives false.
 */
package big.castle.map;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads the map's zip with progress, then extracts it into Minecraft PE's worlds folder.
 */
public class MapDownloader extends AsyncTask<Void, Integer, Boolean> {

    private String mapUrl;
    private String location;
    private ProgressDialog progressBar;
    private LoadingListener loadingListener;

    public void downloadMap(String mapUrl, ProgressDialog progressBar, LoadingListener loadingListener, String location) {
        this.mapUrl = mapUrl;
        this.progressBar = progressBar;
        this.loadingListener = loadingListener;
        this.location = location;
        progressBar.show();
        // An AsyncTask executes only once, so each download needs a new MapDownloader; calling
        // this twice on one instance throws IllegalStateException.
        execute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            URLConnection connection = new URL(mapUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(location)) {
                // getContentLength is -1 when the server sends no length, so copy then publishes
                // no progress.
                copy(in, out, connection.getContentLength());
            }
            File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds").getCanonicalFile();
            try (ZipFile zip = new ZipFile(location)) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    File file = new File(worlds, entry.getName());
                    // An entry such as ../x resolves outside the worlds folder and aborts the
                    // install. The separator suffix also stops a sibling folder like
                    // minecraftWorlds2 from passing the prefix test.
                    if (!file.getCanonicalPath().startsWith(worlds + File.separator))
                        throw new IOException(entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, 0);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // copies in to out, publishing the percentage done when the length is known
    private void copy(InputStream in, OutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            total += count;
            // A long total keeps total * 100 from overflowing; for example, 4096 of 8192 bytes
            // gives 50.
            if (length > 0)
                publishProgress((int) (total * 100 / length));
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean installed) {
        // On success the dialog is not dismissed here; closing it is left to the listener.
        if (installed) {
            loadingListener.loadingFinished();
        } else {
            progressBar.dismiss();
            loadingListener.onFailure();
        }
    }
}
