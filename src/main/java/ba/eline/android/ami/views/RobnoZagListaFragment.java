/*
 * Hosts a ViewPager2 whose pages come from RobniTabListAdapter, linked to a TabLayout by a
 * TabLayoutMediator. The adapter is set in onCreateView, before attach runs in onViewCreated;
 * TabLayoutMediator.attach throws if the pager has no adapter yet. Tab titles depend on the
 * document kind read from the activity-scoped RobniViewModel: kind 0 gets one set of string
 * resources and any other value gets another.
 */
package ba.eline.android.ami.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentRobnoZagListaBinding;
import ba.eline.android.ami.model.RobniViewModel;
import ba.eline.android.ami.model.adapteri.RobniTabListAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class RobnoZagListaFragment extends Fragment {

    //  Variable
    FragmentRobnoZagListaBinding binding;
    RobniTabListAdapter tabAdapter;
    RobniViewModel fragmentViewModel;

    public static RobnoZagListaFragment newInstance() {
        return new RobnoZagListaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRobnoZagListaBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //  Naslovi tabova zavise od vrste dokumenta
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(RobniViewModel.class);
        // Read once when the view is created, so the tab titles are fixed for the life of this
        // view.
        int mVD = fragmentViewModel.getVrstaDokumenta();
        new TabLayoutMediator(binding.tabs, binding.viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // The first tab joins two strings through the dva_stringa_zajedno format;
                        // every other position gets a single string. In both cases mVD 0 picks one
                        // resource and any other value picks the other.
                        if (position == 0) {
                            if (mVD == 0) {
                                tab.setText(String.format(getString(R.string.dva_stringa_zajedno),
                                        getString(R.string.title_nastavak_tekuci),
                                        getString(R.string.btn_predracuni)));
                            } else {
                                tab.setText(String.format(getString(R.string.dva_stringa_zajedno),
                                        getString(R.string.title_nastavak_tekuće),
                                        getString(R.string.btn_narudzbe)));
                            }
                        } else {
                            if (mVD == 0) {
                                tab.setText(getString(R.string.title_nastavak_dnevni));
                            } else {
                                tab.setText(getString(R.string.title_nastavak_dnevne));
                            }
                        }
                    }
                }).attach();
    }

    private void initView() {
        // The adapter is built with this fragment as its host and set on the pager before the
        // mediator is attached.
        tabAdapter = new RobniTabListAdapter(this);
        binding.viewPager2.setAdapter(tabAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
