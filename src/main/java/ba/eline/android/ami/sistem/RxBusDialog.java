/*
 * A lazily created singleton bus for PrenosSifrarnika values. Publish feeds a PublishSubject and
 * listen returns it, so subscribers get only the values sent after they subscribe.
 */
package ba.eline.android.ami.sistem;

import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusDialog {
    private static volatile RxBusDialog mInstance = null;
    /**
     * This subject is separate from the one in RxBusPrenosSifrarnika, so values of the same type
     * sent there never reach listeners here.
     */
    private PublishSubject<PrenosSifrarnika> publisher = PublishSubject.create();

    private RxBusDialog(){
    }

    public static RxBusDialog getInstance(){
        if(mInstance == null){
            synchronized (RxBusDialog.class){
                if(mInstance == null){
                    mInstance = new RxBusDialog();
                }
            }
        }

        return mInstance;
    }

    public void publish(PrenosSifrarnika prenosSifrarnika){
        publisher.onNext(prenosSifrarnika);
    }

    public Observable<PrenosSifrarnika> listen(){
        return publisher;
    }
}
