/*
 * Lets the user photograph something during a visit, tag the photo with one of four categories,
 * preview it and store a record of it in the local database. Tapping the camera button checks the
 * CAMERA permission, then opens the system camera app and gives it a new file under the pictures
 * directory to write to. The file path is kept in the activity-scoped PosjetaViewModel, so it
 * outlives this fragment's views. When the camera returns OK, the file is compressed, the gallery
 * is refreshed, a thumbnail is shown, and a Slike row is written through DBHandler. That row uses
 * the spinner's category index, the customer code taken from the observed PosjetaPaket, and the
 * visit ID.
 */
package ba.eline.android.ami.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.FragmentPosjetaSlikanjeBinding;
import ba.eline.android.ami.klase.Slike;
import ba.eline.android.ami.model.PosjetaViewModel;
import ba.eline.android.ami.model.paketiklasa.PosjetaPaket;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.slike.FileCompressor;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.utility.BazniSpinerAdapter;
import ba.eline.android.ami.utility.CameraUtiles;
import ba.eline.android.ami.utility.PomocneFunkcije;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PosjetaSlikanjeFragment extends Fragment {

    private Context myContext;
    /**
     * Request code that onActivityResult matches to recognise the camera app's answer.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQ = 100;
    /**
     * Request code that onRequestPermissionsResult matches for the CAMERA permission prompt.
     */
    private static final int PERMISION_CAMERA = 44;
    public static final int MEDIA_TYPE_IMAGE = 0;
    private File photoFile;
    private String mPhotoAbsPathLokal = "";
    /**
     * Stays empty until the PosjetaPaket LiveData emits; a photo saved before that gets an empty
     * partner.
     */
    private String sifraKupcaLokalno = "";
    ArrayList<String> listaTipovaSlika;
    BazniSpinerAdapter customSpinerAdapter;
    PosjetaViewModel fragmentViewModel;
    FileCompressor mCompressor;
    FragmentPosjetaSlikanjeBinding binding;
    public static PosjetaSlikanjeFragment newInstance() {
        return new PosjetaSlikanjeFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the compressor, spinner adapter, Glide and FileProvider; onAttach runs before
        // onCreateView, so initView can rely on it.
        this.myContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must exist before initView, which wires the button and spinner on its views.
        binding = FragmentPosjetaSlikanjeBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the photo path and selected category survive when this
        // fragment's view is rebuilt.
        fragmentViewModel = new ViewModelProvider(requireActivity()).get(PosjetaViewModel.class);

        fragmentViewModel.getPosjetaPaket().observe(getViewLifecycleOwner(), new Observer<PosjetaPaket>() {
            @Override
            public void onChanged(PosjetaPaket posjetaPaket) {
                sifraKupcaLokalno = posjetaPaket.getSifraKupca();
            }
        });

        // Checked only when the view is created; without a camera the button stays disabled for
        // the life of this view.
        if (!CameraUtiles.imamoLiKameru()) {
            fragmentViewModel.setSnackbarObavjestenje(getResources().getString(R.string.nema_kamere));
            binding.fabSlikaj.setEnabled(false);
        }
        binding.spTipovi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as is: 0 to 3 in the order of listaTipovaSlika, and it
                // later becomes the saved record's type.
                fragmentViewModel.setOdabraniIndexSlike(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the preview after the view is rebuilt. Only a path whose last extension is
        // exactly ".jpg" passes, so "AMI_x123.jpg" shows a preview and "AMI_x123.JPG" does not.
        mPhotoAbsPathLokal = fragmentViewModel.getmPhotoAbsolutePath();
        if (!TextUtils.isEmpty(mPhotoAbsPathLokal)) {
            if (mPhotoAbsPathLokal.substring(mPhotoAbsPathLokal.lastIndexOf(".")).equals(".jpg")) {
                photoFile = new File(mPhotoAbsPathLokal);
                prikaziSliku();
            }
        }
    }

    private void initView() {
        mCompressor = new FileCompressor(myContext);
        binding.fabSlikaj.setOnClickListener(slikaj);

        // The order of these labels defines the type index saved with each photo, from "Naše
        // police" = 0 to "Ostalo" = 3.
        listaTipovaSlika = new ArrayList<>();
        listaTipovaSlika.add("Naše police");
        listaTipovaSlika.add("Konkurencija");
        listaTipovaSlika.add("Posebne zabilješke");
        listaTipovaSlika.add("Ostalo");

        customSpinerAdapter = new BazniSpinerAdapter(myContext, listaTipovaSlika, true, false);
        binding.spTipovi.setAdapter(customSpinerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views so they are not held after destruction; later binding use would throw,
        // which prikaziSliku catches.
        binding = null;
    }

    View.OnClickListener slikaj = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            manageCamera();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // photoFile is a plain field and is lost if the fragment was recreated while
                    // the camera app was open, so the path is recovered from the view model.
                    if (photoFile == null && !TextUtils.isEmpty(fragmentViewModel.getmPhotoAbsolutePath())) {
                        photoFile = new File(fragmentViewModel.getmPhotoAbsolutePath());
                    }
                    // If compression throws, the uncompressed file stays in photoFile and the flow
                    // still continues. The gallery refresh and the saved record use the view-model
                    // path, while the preview uses the file that compressToFile returns.
                    photoFile = mCompressor.compressToFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CameraUtiles.refreshGallery(myContext, fragmentViewModel.getmPhotoAbsolutePath());
                prikaziSliku();
                snimiSlikuZaPrenos();

            } else {
                // Any non-OK result, including the user backing out of the camera, ends here, and
                // no record is saved.
                fragmentViewModel.setSnackbarObavjestenje("Nažalost slikanje nije uspjelo!");
            }
        }
    }

    /**
     * Provjeriti da li je dodijeljena dozvola za upotrebu kamere na uredjaju.
     * Ukoliko je dozvola odobrena pozivamo metodu za snimanje i čuvanje slike,
     * u suprotnom korisniku skrećemo pažnju da mora omogućiti pristup memoriji
     * uređaja (mobitela) na koji sistem snima fotografiju.
     */
    private void manageCamera() {
        int permission = ContextCompat.checkSelfPermission(myContext, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions sends the user's answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISION_CAMERA);
        } else {
            uslikajSliku();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISION_CAMERA:
                // An empty grantResults array, as from an interrupted request, is handled as a
                // denial.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    uslikajSliku();
                } else {
                    fragmentViewModel.setSnackbarObavjestenje("Aplikaciji niste omogućili pristup memoriji na koju može snimiti fotografiju!");
                }
                break;
        }
    }
    //metoda koja otvara ugrađenu aplikaciju za slikanje sa kamere i čuva sliku u pripremljen file
    private void uslikajSliku() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles image capture, the method does nothing and gives no message.
        if (intent.resolveActivity(AppControler.getInstance().getPackageManager()) != null) {
            // Reset first so that a failed file creation leaves null and the camera is not started
            // with an old file.
            photoFile = null;
            try {
                photoFile = getOutputMediaFile();
            } catch (IOException ex) {
                fragmentViewModel.setSnackbarObavjestenje("Greška u snimanju slike:" + ex.toString());
            }

            if (photoFile != null) {
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared in the manifest; the content URI lets the camera app write
                // into this app's file.
                Uri photoURI = FileProvider.getUriForFile(myContext, AppControler.getInstance().getApplicationContext().getPackageName()+".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The result comes back to onActivityResult with CAMERA_CAPTURE_IMAGE_REQ.
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQ);
            }
        }
    }

    /**
     * Uzima iz file-a koji je snimljen thumbnail (ikonicu) sa kamere i prikazuje je na ekranu
     */
    private void prikaziSliku() {
        try {
            binding.txtDesc.setVisibility(View.GONE);
            binding.imgUslikana.setVisibility(View.VISIBLE);
            // Loads a thumbnail of at most 150x150, scaled to fit, with a placeholder drawable if
            // the file cannot be loaded.
            RequestOptions options = new RequestOptions()
                    .override(150, 150)
                    .fitCenter()
                    .error(R.drawable.noimage75x60); //ako nema slike
            Glide.with(myContext)
                    .load(photoFile)
                    .apply(options)
                    .into(binding.imgUslikana);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Metoda koja vraća file sa karakteristikama slike koju ćemo snimiti
     * Lokacija file-a se snima u viewModel
     */
    private File getOutputMediaFile() throws IOException {
        File mediaStorageDir = PomocneFunkcije.dajPuniPut(Environment.DIRECTORY_PICTURES);
        File mediaFile = null;
        // Pravljenje Media File-a
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        mediaFile = File.createTempFile("AMI_" + timeStamp, ".jpg", mediaStorageDir);
        // Vraćamo potpuno ime file-a
        mPhotoAbsPathLokal = mediaFile.getAbsolutePath();
        // This stored path is what view restoration, the gallery refresh and the saved record all
        // read.
        fragmentViewModel.setmPhotoAbsolutePath(mPhotoAbsPathLokal);
        return mediaFile;
    }

    private void snimiSlikuZaPrenos() {
        // Collects the session's firm, the selected category index, the customer code, the visit
        // ID and the photo path (as the name) into one row. ID is fixed at -1 and poslana at 0.
        Slike slika = new Slike();
        slika.setFirmaID(SessionManager.getInstance().getFirma());
        slika.setPoslana(0);
        slika.setTip(fragmentViewModel.getOdabraniIndexSlike());
        slika.setPartner(sifraKupcaLokalno);
        slika.setID(-1);
        slika.setCrmID(fragmentViewModel.getPosjetaID());
        slika.setNaziv(fragmentViewModel.getmPhotoAbsolutePath());
        DBHandler.addSliku(slika);
    }

}
