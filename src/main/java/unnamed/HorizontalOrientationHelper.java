/*
 * Answers start, end and size questions for a horizontal RecyclerView layout by combining layout
 * manager values with each child's left and right margins. The "InOther" methods answer with the
 * child's top and bottom margins instead. Every getter reads from the layout manager on each call.
 * The decorated start and end getters both fill and read the shared mTmpRect.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalOrientationHelper extends LayoutOrientationHelper {

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getEndAfterPadding() {
        // This equals getTotalSpace minus getEndPadding; for example r()=100 and o()=12 give 88.
        return mLayoutManager.r() - mLayoutManager.o();
    }

    @Override
    public int getEndPadding() {
        return mLayoutManager.o();
    }

    @Override
    public int getStartAfterPadding() {
        return mLayoutManager.n();
    }

    @Override
    public int getDecoratedEnd(View view) {
        // mTmpRect is overwritten by this call and then read, so each call replaces what the
        // previous decorated getter left there.
        mLayoutManager.a(view, true, mTmpRect);
        return mTmpRect.right;
    }

    @Override
    public int getDecoratedStart(View view) {
        mLayoutManager.a(view, true, mTmpRect);
        return mTmpRect.left;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Both left and right margins are added to the value from h(view).
        return mLayoutManager.h(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return mLayoutManager.g(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Only the right margin is added here, and getDecoratedStartWithMargin subtracts only the
        // left margin. The difference between the two therefore spans both margins.
        return mLayoutManager.i(view) + params.rightMargin;
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        return mLayoutManager.f(view) - params.leftMargin;
    }

    @Override
    public int getTotalSpaceChange() {
        // This is getTotalSpace minus getStartAfterPadding minus getEndPadding; r()=100, n()=8 and
        // o()=12 give 80.
        return mLayoutManager.r() - mLayoutManager.n() -
                mLayoutManager.o();
    }

    @Override
    public int getTotalSpace() {
        return mLayoutManager.r();
    }

    @Override
    public int getTotalSpaceInOther() {
        return mLayoutManager.s();
    }

    @Override
    public int getModeInOther() {
        return mLayoutManager.i();
    }

    @Override
    public void offsetChildren(int amount) {
        mLayoutManager.f(amount);
    }

}
