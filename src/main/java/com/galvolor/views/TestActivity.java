/*
 * Trampoline activity: on creation it starts CustomUI and finishes itself at once, so it leaves no
 * entry of its own on the back stack.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.brickred.customui.CustomUI;

public class TestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
	        super.onCreate(savedInstanceState);
	        Intent intent = new Intent(this, CustomUI.class);	
	        startActivity(intent);
	        finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
