package evrarix.mp3musicdownloader.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's main screen, opened by the splash's Start button. The player itself is outside this part.
 */
public class MainActivity extends AppCompatActivity {
}
