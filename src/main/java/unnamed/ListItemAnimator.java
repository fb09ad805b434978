package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Plain item animator the antivirus list switches to once a row was opened.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
