/*
 * Fills a grid with a ThemeAdapter that receives this activity twice, and finishes the screen on
 * any click that reaches onClick. The back button is the only view this activity wires to onClick
 * itself.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.adapters.ThemeAdapter;

/**
 * Shows the dialpad themes in a grid; ThemeAdapter stores and marks the tapped one.
 */
public class Isoft_ThemeActivity extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theme);

		GridView grid_theme = findViewById(R.id.grid_theme);
		grid_theme.setAdapter(new ThemeAdapter(this, this));
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// No id check is made: every click that reaches this listener closes the screen.
		finish();
	}
}
