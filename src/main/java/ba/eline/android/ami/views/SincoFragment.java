/*
 * Lets the user pick which data sets to transfer and starts a sync through the activity-scoped
 * SifrarniciViewModel. The connection status is read once when the view is created; with no
 * connection an alert is shown and the sync button is disabled. A button click runs
 * StartSinhronizaciju, either directly or after a confirmation dialog. StartSinhronizaciju packs
 * the ticked checkboxes into a bit mask and passes it to startSync. The view model's progress text
 * and remaining-task count are observed: the text fills the message line, and a count of 0 hides
 * the progress bar and allows a new sync.
 */
package ba.eline.android.ami.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentSincoBinding;
import ba.eline.android.ami.model.SifrarniciViewModel;
import ba.eline.android.ami.utility.AlertDialogManager;
import ba.eline.android.ami.utility.ConnectionDetector;

public class SincoFragment extends Fragment  {

    /**
     * View binding; valid only between onCreateView and onDestroyView, where it is set back to
     * null.
     */
    FragmentSincoBinding binding;
    Context myContext;
    ConnectionDetector conDetect;
    SifrarniciViewModel syncViewModel ;


    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Connection status from ConnectionDetector, read once in onViewCreated and not refreshed
     * afterwards; a value of 0 or below disables the sync button, 2 lets a click start the sync
     * without asking.
     */
    int trenutniStatusInterneta =0;
    /**
     * Guards against starting a second sync while one runs; set in StartSinhronizaciju and cleared
     * when the mask is empty or when the remaining-task count drops to 0.
     */
    private boolean bPokrenutaSync = false;

    private static final int SOCKET_TIMEOUT = 180000;


    public static SincoFragment newInstance(){
        return new SincoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for ConnectionDetector, the no-internet alert and the Toast, which all need a
        // Context.
        this.myContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSincoBinding.inflate(inflater, container, false);
        // initView touches the binding, so it must run after inflation and before the root view is
        // returned.
        initView();
        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // scoped to the activity
        syncViewModel = new ViewModelProvider(requireActivity()).get(SifrarniciViewModel.class);

        // The status is taken only here, so a later change of connection does not enable or
        // disable the button until the view is recreated.
        conDetect = new ConnectionDetector(myContext);
        trenutniStatusInterneta = conDetect.isConnectedToInternet();

        if (trenutniStatusInterneta > 0){
            binding.fabSync.setEnabled(true);
            binding.fabSync.setClickable(true);
        }else{
            alert.showAlertDialog(myContext,getResources().getString(R.string.no_internet_alert_title),getResources().getString(R.string.no_internet), AlertDialogManager.FAILED);
            binding.fabSync.setEnabled(false);
            binding.fabSync.setClickable(false);
        }


        // Both observers use the view lifecycle owner, so they stop before onDestroyView nulls the
        // binding they write to.
        syncViewModel.getProgressPublish().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String publish) {
                binding.txtObavjestenja.setText(publish);
            }
        });

        syncViewModel.getPreostaliBrojZadataka().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer brojZadataka) {
                // Only a count of exactly 0 ends the running state: the progress bar is hidden and
                // the guard flag cleared so the button can start another run.
                if (brojZadataka == 0)         {
                    binding.progressSync.setVisibility(View.GONE);
                    bPokrenutaSync=false;
                }
            }
        });

    }

    private void initView(){
        binding.txtObavjestenja.setText("");
        binding.checkboxPrenosSifrarnika.setOnClickListener(sifClick);
        binding.fabSync.setOnClickListener(fabClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not held while the fragment instance itself
        // lives on.
        binding = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    View.OnClickListener fabClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // Status 2 starts at once; any other value (the button is only enabled for values
            // above 0) first asks for confirmation, and the positive button then starts the same
            // sync.
            if (trenutniStatusInterneta == 2){
                StartSinhronizaciju();
            } else {
                new AlertDialog.Builder(view.getContext())
                        .setIcon(R.drawable.ic_exclamation)
                        .setTitle(getResources().getString(R.string.app_name)+ " " + getResources().getString(R.string.string_internet_status))
                        .setMessage(getResources().getString(R.string.obavjest_internet_status))
                        .setPositiveButton(R.string.btn_razmjena, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                StartSinhronizaciju();
                            }

                        })
                        .setNegativeButton(R.string.poruka_odustani, null)
                        .show();
            }
        }};

    /**
     * Bits 1, 2, 4, 8 and 16 come from the five detail checkboxes and count only while
     * checkboxPrenosSifrarnika is checked; bit 32 comes from checkboxPrenosProdaje on its own. For
     * example, the master box with Partnera, Cijena and Prodaje checked gives 1 | 4 | 32 = 37. An
     * empty mask shows a Toast, clears the guard and returns without showing progress or calling
     * startSync. While the guard is set, further calls do nothing.
     */
    private void StartSinhronizaciju() {
        if (!bPokrenutaSync) {
            bPokrenutaSync=true;
            // bit mask of the selected transfers
            int mTasks = 0;
            if (binding.checkboxPrenosSifrarnika.isChecked()) {
                if (binding.checkboxPrenosPartnera.isChecked()) mTasks = mTasks | 1;
                if (binding.checkboxPrenosArtikala.isChecked()) mTasks = mTasks | 2;
                if (binding.checkboxPrenosCijena.isChecked()) mTasks = mTasks | 4;
                if (binding.checkboxPrenosNacinaPlacanja.isChecked()) mTasks = mTasks | 8;
                if (binding.checkboxPrenosPolitika.isChecked()) mTasks = mTasks | 16;
            }

            if (binding.checkboxPrenosProdaje.isChecked()) mTasks = mTasks | 32;

            if (mTasks == 0){
                Toast.makeText(myContext,getResources().getString(R.string.obavjest_odaberite_za_sync),Toast.LENGTH_LONG).show();
                bPokrenutaSync=false;
                return;
            }
            binding.progressSync.setVisibility(View.VISIBLE);
            syncViewModel.startSync(mTasks);
        }
    }

    /**
     * Checking the master box enables the five detail checkboxes; unchecking it clears and
     * disables them, so checking the master again starts with none of them selected.
     */
    View.OnClickListener sifClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (binding.checkboxPrenosSifrarnika.isChecked()) {
                binding.checkboxPrenosPartnera.setClickable(true);
                binding.checkboxPrenosPartnera.setEnabled(true);
                binding.checkboxPrenosArtikala.setClickable(true);
                binding.checkboxPrenosArtikala.setEnabled(true);
                binding.checkboxPrenosCijena.setClickable(true);
                binding.checkboxPrenosCijena.setEnabled(true);
                binding.checkboxPrenosNacinaPlacanja.setClickable(true);
                binding.checkboxPrenosNacinaPlacanja.setEnabled(true);
                binding.checkboxPrenosPolitika.setClickable(true);
                binding.checkboxPrenosPolitika.setEnabled(true);
            }else{
                binding.checkboxPrenosPartnera.setClickable(false);
                binding.checkboxPrenosPartnera.setChecked(false);
                binding.checkboxPrenosPartnera.setEnabled(false);
                binding.checkboxPrenosArtikala.setClickable(false);
                binding.checkboxPrenosArtikala.setChecked(false);
                binding.checkboxPrenosArtikala.setEnabled(false);
                binding.checkboxPrenosCijena.setClickable(false);
                binding.checkboxPrenosCijena.setChecked(false);
                binding.checkboxPrenosCijena.setEnabled(false);
                binding.checkboxPrenosNacinaPlacanja.setClickable(false);
                binding.checkboxPrenosNacinaPlacanja.setChecked(false);
                binding.checkboxPrenosNacinaPlacanja.setEnabled(false);
                binding.checkboxPrenosPolitika.setClickable(false);
                binding.checkboxPrenosPolitika.setChecked(false);
                binding.checkboxPrenosPolitika.setEnabled(false);
            }
        }
    };




}
