/*
 * Activity that, when created, only shows the activity_native layout as its content.
 */
package com.zenbevio.androidnativewrapper;

import android.app.Activity;
import android.os.Bundle;

public class NativeActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView( R.layout.activity_native );
			
		}
	
}
