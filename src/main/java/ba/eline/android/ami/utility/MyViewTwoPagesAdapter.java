/*
 * Supplies exactly two fragment pages to a pager, with the pair chosen once by the myPoz code
 * given at construction. A code of 0 picks the Plate fragments, 1 picks the Stalna fragments, and
 * any other value picks the Kuf fragments. Page titles come from the string resource ids passed in
 * TAB_TITLES.
 */
package ba.eline.android.ami.utility;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ba.eline.android.ami.gk.KufStaFrag;
import ba.eline.android.ami.gk.KufZagFrag;
import ba.eline.android.ami.gk.PlateStaFrag;
import ba.eline.android.ami.gk.PlateZagFrag;
import ba.eline.android.ami.gk.StalnaStaFrag;
import ba.eline.android.ami.gk.StalnaZagFrag;

public class MyViewTwoPagesAdapter extends FragmentPagerAdapter {

    /**
     * String resource ids, indexed by page position. The array must hold at least two entries
     * because getCount reports two pages.
     */
    private final int[] TAB_TITLES;


    private int myPozivalac;
    private Context cont;
    // 0 - plate
    // 1 - stalne poslove
    // bilo sta drugo - kuf
    public MyViewTwoPagesAdapter(FragmentManager fm, int behavior, Context context, final int[] TAB_TITLES, int myPoz) {
        super(fm, behavior);
        cont = context;
        this.TAB_TITLES = TAB_TITLES;
        myPozivalac = myPoz;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the resource id through the stored Context each time a title is requested.
        return cont.getResources().getString(TAB_TITLES[position]);
    }

    /**
     * Position 0 returns the ZagFrag of the selected pair, and every other position returns its
     * StaFrag. A new instance is created on each call.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch(myPozivalac) {
            case 0:
                if (position == 0) {
                    return PlateZagFrag.newInstance();
                } else {
                    return PlateStaFrag.newInstance();
                }
            case 1:
                if (position == 0) {
                    return StalnaZagFrag.newInstance();
                } else {
                    return StalnaStaFrag.newInstance();
                }
            default:
                if (position == 0) {
                    return KufZagFrag.newInstance();
                } else {
                    return KufStaFrag.newInstance();
                }
        }
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

}
