/*
 * Shows the open-challenges layout with its header titled from the open_challenges string; it
 * loads no data.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;

import com.galvolor.android.R;
import com.galvolor.common.Header;

public class OpenChallengeActivity extends Activity {
    private static Header header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_challenge_layout);

        header = (Header) this.findViewById(R.id.header);
        header.setup(this, this.getResources().getString(R.string.open_challenges));
    }
}
