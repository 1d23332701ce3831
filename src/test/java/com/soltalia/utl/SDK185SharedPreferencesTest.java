/*
 * Checks how SDK185SharedPreferences treats its account file on external storage next to the saved
 * values. A file holding account#password must win for the account only, be rewritten to the bare
 * account once both are read, and still give the account after the password is cleared.
 */
package com.soltalia.utl;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SDK185SharedPreferencesTest {
	@Test
	public void oldFileKeepsTheAccountOnlyAndClearingKeepsTheAccount() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context ctx = RuntimeEnvironment.getApplication();
		SDK185SharedPreferences.saveSharePreferences(ctx, "ann", "pw");
		// The save above must have created the sdk185 folder, since Files.write creates no
		// directories.
		File sdFile = new File(Environment.getExternalStorageDirectory(), "sdk185/sdk185account.txt");
		Files.write(sdFile.toPath(), "old#secret".getBytes(StandardCharsets.UTF_8));

		// The account comes from the file, but the password still comes from the save; the file's
		// secret is neither returned nor kept.
		assertEquals("old", SDK185SharedPreferences.getSharePreferencesAccount(ctx));
		assertEquals("pw", SDK185SharedPreferences.getSharePreferencesPwd(ctx));
		assertEquals("old", new String(Files.readAllBytes(sdFile.toPath()), StandardCharsets.UTF_8));

		SDK185SharedPreferences.clearSharePreferencesPwd(ctx);
		assertEquals("old", SDK185SharedPreferences.getSharePreferencesAccount(ctx));
		assertEquals("", SDK185SharedPreferences.getSharePreferencesPwd(ctx));
	}
}
