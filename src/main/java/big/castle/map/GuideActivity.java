/*
 * Reuses MainActivity's setup, then swaps the content view for the guide layout.
 */
package big.castle.map;

import android.os.Bundle;

public class GuideActivity extends MainActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);

    }
}
