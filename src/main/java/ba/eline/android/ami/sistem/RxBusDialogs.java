/*
 * A singleton bus that relays DialogPrenosi values from publish to every current subscriber of
 * listen through one PublishSubject, and it replays nothing to late subscribers.
 */
package ba.eline.android.ami.sistem;

import ba.eline.android.ami.model.paketiklasa.DialogPrenosi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusDialogs {
    private static volatile RxBusDialogs mInstance = null;
    private final PublishSubject<DialogPrenosi> publisher = PublishSubject.create();

    private RxBusDialogs(){
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static RxBusDialogs getInstance(){
        if(mInstance == null){
            synchronized (RxBusDialogs.class){
                if(mInstance == null){
                    mInstance = new RxBusDialogs();
                }
            }
        }
        return mInstance;
    }

    public void publish(DialogPrenosi prenosi){
        publisher.onNext(prenosi);
    }

    public Observable<DialogPrenosi> listen(){
        return publisher;
    }
}
