/*
 * Click listener that takes a MainActivity without keeping it, and whose onClick body is empty.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.main.MainActivity;

public class MainActivityClickListener implements View.OnClickListener{

    public MainActivityClickListener(MainActivity mainActivity) {

    }

    @Override
    public void onClick(View view) {

    }
}
