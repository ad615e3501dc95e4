package test;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen: AppCompat's activity, so the screens get the support fragment manager,
 * AppCompat's night mode and the Material widgets' theme.
 */
public class BaseActivity extends AppCompatActivity {
}
