/*
 * Holds the given context and the DataHelper instance obtained from it, for ChallengeManager to
 * keep.
 */
package com.galvolor.old;

import android.content.Context;

import com.galvolor.common.DataHelper;

public class ServiceHolder {
    DataHelper commonService;
    Context context;

    public ServiceHolder(Context context) {
        this.commonService = DataHelper.getInstance(context);
        this.context = context;
    }

}
