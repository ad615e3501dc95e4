/*
 * Click listener whose onClick body is empty, so clicks have no effect.
 */
package test;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
	}
}
