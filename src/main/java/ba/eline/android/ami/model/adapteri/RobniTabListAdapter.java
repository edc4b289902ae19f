/*
 * Supplies the two pages of a ViewPager2 hosted in the given fragment: position 0 gets a
 * RobnoZagListaTekuci page and any other position a RobnoZagListaArhiva page.
 */
package ba.eline.android.ami.model.adapteri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ba.eline.android.ami.views.RobnoZagListaArhiva;
import ba.eline.android.ami.views.RobnoZagListaTekuci;

public class RobniTabListAdapter extends FragmentStateAdapter {
    public RobniTabListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call builds a new fragment, and FragmentStateAdapter keeps and restores the
        // fragments it creates.
        if (position==0){
            return RobnoZagListaTekuci.newInstance();
        } else{
            return RobnoZagListaArhiva.newInstance();
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at two pages, matching the two branches of createFragment.
        return 2;
    }
}
