/*
 * A singleton bus for PrenosSifrarnika values, built lazily by getInstance: publish pushes into a
 * PublishSubject and listen exposes it. It has its own subject, apart from the one in RxBusDialog,
 * so each bus reaches only its own listeners.
 */
package ba.eline.android.ami.sistem;

import ba.eline.android.ami.model.paketiklasa.PrenosSifrarnika;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusPrenosSifrarnika {
    private static volatile RxBusPrenosSifrarnika mInstance=null;
    private PublishSubject<PrenosSifrarnika> publisher=PublishSubject.create();

    private RxBusPrenosSifrarnika(){

    }

    public static RxBusPrenosSifrarnika getInstance(){
        if(mInstance==null){
            synchronized (RxBusPrenosSifrarnika.class){
                if(mInstance==null){
                    mInstance=new RxBusPrenosSifrarnika();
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
