/*
 * Builds a yes/no AlertDialog on the hosting activity: the yes button starts an activity for the
 * game's package, and the no button only dismisses the dialog.
 */
package big.castle.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Offers to launch Minecraft PE once the map is installed, or its store page when it is not installed.
 */
public class LaunchDialogFragment extends DialogFragment {

    private static final String MCPE_PACKAGE = "com.mojang.minecraftpe";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.launch_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(MCPE_PACKAGE);
                    // The package manager gives null when no launcher activity of that package is
                    // installed, so yes then opens the package's market details page instead.
                    if (intent == null)
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MCPE_PACKAGE));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
