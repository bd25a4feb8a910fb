/*
 * Starts the game on Android by creating a Netrix instance and passing it to initialize, along
 * with a backend configuration that sets one field.
 */
package com.norvovio.Netrix.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.norvovio.Netrix.Netrix;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.a = 8;
		initialize(new Netrix(), config);
	}
}
