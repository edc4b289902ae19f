/*
 * Shows a two-tab financial report screen whose title, tab labels and tab fragments all depend on
 * a caller code passed in the launching intent. The code is stored in FinIzvjestajiViewModel on
 * first creation. LiveData from that model drives the toolbar title, the selected tab and file
 * downloads. When the model publishes a file name, the file is fetched for the current firm and
 * written to the Downloads folder. It is then handed to another app through a FileProvider URI,
 * with a progress view shown meanwhile.
 */
package ba.eline.android.ami.gk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.R;
import ba.eline.android.ami.databinding.ActivityFinIzvjestajiBinding;
import ba.eline.android.ami.model.FinIzvjestajiViewModel;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.DownloadResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.utility.PomocneFunkcije;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinIzvjestajiActivity extends AppCompatActivity {

    /**
     * Intent extra holding the caller code. The values 0, 1 and 2 pick the place, stalnasredstva
     * and kuf titles, and any other value picks the kif title.
     */
    public static final String KEY_POZIVALAC="pozivalac";

    ActionBar mActionBar;
    FinIzvjestajiViewModel aktivityViewModel;
    ActivityFinIzvjestajiBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityFinIzvjestajiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        aktivityViewModel=new ViewModelProvider(this).get(FinIzvjestajiViewModel.class);

        setSupportActionBar(binding.toolbar);
        mActionBar=getSupportActionBar();

        if(mActionBar!=null)
            mActionBar.setDisplayHomeAsUpEnabled(false);

        // This runs only on first creation. After recreation the view model still holds the title,
        // code and tab index, so skipping this keeps the user on their current tab.
        if(savedInstanceState==null) {
            Bundle extras=getIntent().getExtras();
            if(extras!=null) {
                // A missing key reads as 0, which selects the place title.
                int retKljuc=extras.getInt(KEY_POZIVALAC);
                String naslov;
                switch (retKljuc) {
                    case 1:
                        naslov=getResources().getString(R.string.title_activity_stalnasredstva);
                        break;
                    case 2:
                        naslov=getResources().getString(R.string.title_activity_kuf);
                        break;
                    case 0:
                        naslov=getResources().getString(R.string.title_activity_place);
                        break;
                    default:
                        naslov=getResources().getString(R.string.title_activity_kif);
                        break;
                }

                aktivityViewModel.setNaslov(naslov,retKljuc);
                aktivityViewModel.setIndex(0);
            }
        }

        // The adapter reads the caller code from the view model each time it creates a page.
        FinIzvjestajiTabAdapter finIzvjestajiTabAdapter=new FinIzvjestajiTabAdapter(this);
        binding.viewPagerFin.setAdapter(finIzvjestajiTabAdapter);

        new TabLayoutMediator(binding.tabs,binding.viewPagerFin,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(getTabText(position));
            }
        }).attach();

        final Observer<String> naslovObserver=new Observer<String>() {
            @Override
            public void onChanged(String naslov) {
                setTitle(naslov);
            }
        };
        aktivityViewModel.getNaslov().observe(this,naslovObserver);

        final Observer<Integer> tabObserver=new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // Every index the model publishes moves the pager to that tab, including the 0 set
                // on first creation.
                binding.viewPagerFin.setCurrentItem(index);
            }
        };
        aktivityViewModel.getIndex().observe(this,tabObserver);

        final Observer<String> fileDownloadObserver=new Observer<String>() {
            @Override
            public void onChanged(String ime) {
                binding.loading.setVisibility(View.VISIBLE);

                // Slashes become underscores for the request, and the local name drops everything
                // up to and including the first underscore. For example, "a/b/c.pdf" is requested
                // as "a_b_c.pdf" and saved as "b_c.pdf". With no underscore, indexOf gives -1 and
                // the whole name is kept.
                final String fullIme=ime.replace("/","_");
                final String finalImeFajla =fullIme.substring(fullIme.indexOf("_")+1);

                RetroInterface retrofitInterface=RetroClient.getAuthNoCacheClient().create(RetroInterface.class);
                Call<DownloadResponse> call=retrofitInterface.downloadFajle(SessionManager.getInstance().getFirma(),fullIme);

                call.enqueue(new Callback<DownloadResponse>() {
                    @Override
                    public void onResponse(Call<DownloadResponse> call, Response<DownloadResponse> response) {

                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                // A count of zero means there is no file, so nothing is written or
                                // opened and only the progress view is hidden.
                                if(response.body().getBroj()>0) {
                                    byte[] fajlData=response.body().getFajla();

                                    // An existing file with the same name in Downloads is
                                    // overwritten.
                                    String ciljnaStaza= PomocneFunkcije.dajPuniPut(Environment.DIRECTORY_DOWNLOADS)+ File.separator+ finalImeFajla;
                                    OutputStream outputStream=new FileOutputStream(ciljnaStaza);
                                    outputStream.write(fajlData);
                                    outputStream.flush();
                                    outputStream.close();

                                    File novoOdabranoFile=new File(PomocneFunkcije.dajPuniPut(Environment.DIRECTORY_DOWNLOADS)+File.separator,finalImeFajla);
                                    Uri.fromFile(novoOdabranoFile);

                                    String mTakenPhotoPathExtension="";
                                    try {
                                        // The MIME type comes from the file extension; an unknown
                                        // extension gives a null type.
                                        mTakenPhotoPathExtension=MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(novoOdabranoFile).toString());
                                        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mTakenPhotoPathExtension.toLowerCase());

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The file is shared as a content URI from the
                                        // FileProvider registered under the package name plus
                                        // ".provider". The read-grant flag lets the viewing app
                                        // open it.
                                        intent.setDataAndType(FileProvider.getUriForFile(FinIzvjestajiActivity.this,
                                                AppControler.getInstance().getApplicationContext().getPackageName() + ".provider", novoOdabranoFile), mime);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);

                                    } catch (ActivityNotFoundException ex) {
                                        // When no installed app handles the type, the toast names
                                        // the kind of viewer to look for, based on the lower-cased
                                        // extension.
                                        String preporucenaApp=ResolverExtenzijaNasih(mTakenPhotoPathExtension.toLowerCase());
                                        String ispisPoruke= String.format(AppControler.getInstance().getString(R.string.obavjest_nema_aplikacije),preporucenaApp);

                                        Toast.makeText(FinIzvjestajiActivity.this, ispisPoruke, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(FinIzvjestajiActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                        } finally {
                            binding.loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<DownloadResponse> call, Throwable t) {
                        // Network failures only hide the progress view, without showing a message.
                        binding.loading.setVisibility(View.GONE);
                    }
                });
            }
        };
        aktivityViewModel.getDownloadFile().observe(this,fileDownloadObserver);
    }

    /**
     * Maps a lower-case extension to the viewer label put into the missing-app message. For
     * example, "xlsx" gives "Excel Viewer", and unknown extensions give "Default Application".
     */
    private String ResolverExtenzijaNasih(String ekstenzija) {
        String ispis;

        switch (ekstenzija) {
            case "pdf":
                ispis="PDF Viewer";
                break;
            case "xls":
            case "xlsx":
                ispis="Excel Viewer";
                break;
            case "doc":
            case "docx":
                ispis="Word Viewer";
                break;
            case "jpg":
            case "jpeg":
            case "png":
                ispis="Image Viewer";
                break;
            case "txt":
                ispis="Text Viewer";
                break;
            case "csv":
                ispis="CSV Viewer";
                break;
            default:
                ispis="Default Application";
        }

        return ispis;
    }

    /**
     * Overridden so the title from the view model appears on both the toolbar and the support
     * action bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        binding.toolbar.setTitle(title);

        if(mActionBar!=null) {
            mActionBar.setTitle(title);
        }
    }

    /**
     * Prema vrijednosti pozivaca vraca Naslov tab-a
     * @param position   broj tab-a (0 ili 1)
     * @return   naslov tab-a ako je prvi onda naslov zaglavlja, ako je drugi onda naslov stavki
     */
    private String getTabText(int position) {
        // The label of tab 0 follows the caller code, and 2 and any other value share the kuf
        // label. Tab 1 always uses the plate_sta_tab label.
        if(position==0) {
            int pozivalac=aktivityViewModel.getPozivalac();
            switch (pozivalac) {
                case 0:
                    return getString(R.string.plate_zag_tab);
                case 1:
                    return getString(R.string.stalna_zag_tab);
                default:
                    return getString(R.string.kuf_zag_tab);
            }
        } else
            return getString(R.string.plate_sta_tab);
    }


    /**
     * Supplies the two pages for the caller code: 0 gives the Plate pair, 1 the Stalna pair, and
     * any other value the Kuf pair. Page 0 is the Zag fragment and page 1 the Sta fragment.
     */
    public class FinIzvjestajiTabAdapter extends FragmentStateAdapter {

        public FinIzvjestajiTabAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int Position) {
            Fragment fragment=null;
            switch (aktivityViewModel.getPozivalac()) {
                case 0:
                    if(Position==0) {
                        fragment= PlateZagFrag.newInstance();
                    } else {
                        fragment=PlateStaFrag.newInstance();
                    }
                    break;
                case 1:
                    if(Position==0) {
                        fragment= StalnaZagFrag.newInstance();
                    } else {
                        fragment=StalnaStaFrag.newInstance();
                    }
                    break;
                default:
                    if(Position==0) {
                        fragment= KufZagFrag.newInstance();
                    } else {
                        fragment=KufStaFrag.newInstance();
                    }
                    break;
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two labels from getTabText.
            return 2;
        }
    }

}
