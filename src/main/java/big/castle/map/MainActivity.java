/*
 * Single screen for installing a map: onCreate binds the layout, wires parallax scrolling and
 * reads the archive URL, and startInstall hands that URL, a progress dialog and a LoadingListener
 * to MapDownloader. Ads are shown through Appodeal at startup and again after several user actions
 * via showAd. unpackZip extracts an asset archive into external storage, with _dirChecker creating
 * folders under the shared _location field, so _location must be set before either runs. The back
 * button opens a non-cancelable exit dialog instead of closing the screen.
 */
package big.castle.map;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import big.castle.map.databinding.ActivityMainBinding;

import com.appodeal.ads.Appodeal;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainActivity extends AppCompatActivity implements ObservableScrollViewCallbacks{

    /**
     * Read from R.string.map_url in onCreate; it is both the download source and the input for the
     * cache file path.
     */
    private String ZIP_URL;
    /**
     * Rebuilt by initProgressBar on each install and dismissed in the success callback.
     */
    ProgressDialog mProgressBar;
    /**
     * Generated binding for activity_main; onScrollChanged and onRestoreInstanceState read
     * scrollView and img from it.
     */
    ActivityMainBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Appodeal.show(this, 1);
        // binding stays null until this call, so the scroll callback wiring below depends on it
        // running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Appodeal.show(this, 64);

        //for scrolled view
        binding.scrollView.setScrollViewCallbacks(this);

        ZIP_URL = getString(R.string.map_url);
        Appodeal.show(this, 512);

    }

    /**
     * The dialog must be created before downloadMap because its reference is passed in; the target
     * location comes from getCacheLocation on the same URL.
     */
    public void startInstall(View v){

            initProgressBar();// set params for progress bar
            new MapDownloader().downloadMap(ZIP_URL, mProgressBar, new LoadingListener() {

                @Override
                public void loadingFinished() {
                    // Success path: confirm, close the progress dialog, show an ad if one is
                    // ready, then open LaunchDialogFragment.
                    Toast.makeText(MainActivity.this, getString(R.string.toast_map_installed), Toast.LENGTH_LONG).show();
                    mProgressBar.dismiss();
                    showAd();
                    new LaunchDialogFragment().show(getFragmentManager(), "");


                }

                @Override
                public void onFailure() {
                    Toast.makeText(MainActivity.this,"Check INTERNET connection, not installed", Toast.LENGTH_LONG).show();
                    showAd();

                }
            }, getCacheLocation(ZIP_URL));
    }

    /**
     * startActivity throws if no installed app handles the market: scheme.
     */
    public void showMoreMaps(View v){
            showAd();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample Developer"));
            startActivity(intent);
    }

    /**
     * Extraction root shared by unpackZip and _dirChecker; unpackZip resets it on each call.
     */
    String _location;

    /**
     * Joins the absolute cache directory path with the file name URLUtil.guessFileName derives
     * from the URL, using application/zip as the MIME hint.
     */
    public String getCacheLocation(String fileUrl){
        return getCacheDir().getAbsolutePath() + URLUtil.guessFileName(fileUrl, null, "application/zip");
    }

    /**
     * Extracts the named asset archive into games/MCPEmods/ under external storage; success calls
     * loadingFinished and returns true, any IOException calls onFailure and returns false.
     */
    private boolean unpackZip(String MAP_NAME_ZIP, LoadingListener loadingListener)
    {
         InputStream is;
         ZipInputStream zis;
         _location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/MCPEmods/";
        // An empty name makes _dirChecker create the extraction root itself.
        _dirChecker("");

        try
        {
            is = this.getAssets().open(MAP_NAME_ZIP);
            zis = new ZipInputStream(is);
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            while ((ze = zis.getNextEntry()) != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    _dirChecker(ze.getName());
                }else {
                    FileOutputStream fout = new FileOutputStream(_location + ze.getName());

                    // reading and writing
                    while ((count = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, count);
                        byte[] bytes = baos.toByteArray();
                        fout.write(bytes);
                        baos.reset();
                    }

                    fout.close();

                }
                zis.closeEntry();
            }
            zis.close();
            // Runs only after every entry has been written and the stream closed.
            loadingListener.loadingFinished();
            return true;

        } catch(IOException e)
        {
            loadingListener.onFailure();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates _location + dir with any missing parent folders, and does nothing when it already
     * exists as a directory.
     */
    private void _dirChecker(String dir) {
        File f = new File(_location + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Returning true marks the share item as handled; other items go to the superclass.
        if (id == R.id.action_share) {
            share();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-cancelable so back cannot dismiss it; horizontal bar ranging from 0 to 100.
     */
    private void initProgressBar(){

            mProgressBar = new ProgressDialog(this);
            mProgressBar.setCancelable(false);
            mProgressBar.setTitle(getString(R.string.progr_title));
            mProgressBar.setMessage(getString(R.string.progr_message));
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressBar.setMax(100);
            mProgressBar.setProgress(0);

    }

    /**
     * An ad follows whether the user taps ok or cancels the dialog with back or an outside tap.
     */
    public void showGuide(View view) {

            new AlertDialog.Builder(this)
                    .setTitle("Guide")
                    .setMessage(R.string.how_to)
                    .setPositiveButton("ok", (dialog, which) -> {
                        showAd();
                    }).setOnCancelListener(dialog -> {
                        showAd();
                    }).create().show();
    }

    /**
     * Opens the system share sheet with plain text whose store link is built from
     * getPackageName().
     */
    private void share(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I like this Minecraft PE map, its AWESOME! #MCPE #Minecraft: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Shows an ad only when Appodeal reports one loaded for the same value, so earlier calls do
     * nothing.
     */
    private void showAd(){
        if(Appodeal.isLoaded(129))
            Appodeal.show(this, 129);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // Parallax: the image moves half as far as the content scrolls; integer division drops the
        // remainder, e.g. scrollY 101 gives 50.
        binding.img.setTranslationY(scrollY / 2);

    }

    @Override
    public void onDownMotionEvent() {}

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the parallax offset for the restored scroll position so the image matches it
        // before any new scroll event.
        onScrollChanged(binding.scrollView.getCurrentScrollY(), false, false);
    }

    /**
     * super is not called and the dialog cannot be cancelled, so only the No button finishes the
     * activity; Yes shows an ad and opens the store search.
     */
    @Override
    public void onBackPressed() {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.ext_title);
            builder.setMessage(R.string.ext_message);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                showAd();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:Sample Developer"));
                startActivity(intent);
            });
            builder.setNeutralButton(R.string.no, (dialog, which) -> {
                MainActivity.this.finish();
            });
            AlertDialog alert = builder.create();
            alert.show();
    }
}
