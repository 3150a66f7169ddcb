/*
 * Stand-in for androidx.appcompat's AppCompatActivity: a plain android.app.Activity with nothing of
 * its own, as both activities use only Activity's members. The real androidx.appcompat:appcompat is
 * served only as an AAR whose resources this machine's aapt can't compile.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
