/*
 * Callback for a Facebook share dialog, tied to a Bragging instance. Both onComplete and onError
 * have empty bodies, so completion and errors have no effect.
 */
package com.galvolor.views;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class FacebookShareCallback implements FacebookDialog.Callback
{
    final Bragging bragging;

    FacebookShareCallback(Bragging bragging)
    {
        this.bragging = bragging;
    }

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle bundle)
    {

    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception e, Bundle bundle)
    {

    }
}
