/*
 * A singleton bus for Popusti objects. Publish hands each object to a PublishSubject and listen
 * exposes that subject, so only observers subscribed at publish time receive it.
 */
package ba.eline.android.ami.sistem;

import ba.eline.android.ami.klase.Popusti;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusPopusti {
    private static volatile RxBusPopusti mInstance=null;
    private final PublishSubject<Popusti> publisher=PublishSubject.create();

    private RxBusPopusti(){

    }

    public static RxBusPopusti getInstance(){
        if(mInstance==null){
            synchronized (RxBusPopusti.class){
                if(mInstance==null){
                    mInstance=new RxBusPopusti();
                }
            }
        }
        return mInstance;
    }

    /**
     * Observers that subscribe later never see this value.
     */
    public void publish(Popusti popusti){
        publisher.onNext(popusti);
    }

    public Observable<Popusti> listen(){
        return publisher;
    }
}
