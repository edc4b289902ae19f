/*
 * A singleton bus carrying EmailObavjest values. Any class may publish, and each observer of
 * listen receives the values published while it stays subscribed; earlier values are not buffered.
 */
package ba.eline.android.ami.sistem;

import ba.eline.android.ami.model.paketiklasa.EmailObavjest;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusEmailObavjest {
    private static volatile RxBusEmailObavjest mInstance=null;
    private final PublishSubject<EmailObavjest> publisher=PublishSubject.create();

    private RxBusEmailObavjest(){

    }

    public static RxBusEmailObavjest getInstance(){
        if(mInstance==null){
            synchronized (RxBusEmailObavjest.class){
                if(mInstance==null){
                    mInstance=new RxBusEmailObavjest();
                }
            }
        }
        return mInstance;
    }

    public void publish(EmailObavjest emailObavjest){
        publisher.onNext(emailObavjest);
    }

    /**
     * Returns the subject typed as an Observable, so the return type offers only subscription.
     */
    public Observable<EmailObavjest> listen(){
        return publisher;
    }
}
