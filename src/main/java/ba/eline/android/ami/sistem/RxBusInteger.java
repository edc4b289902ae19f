/*
 * A singleton bus that passes Integer values from publish to listeners of listen through one
 * PublishSubject, created on the first getInstance call.
 */
package ba.eline.android.ami.sistem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusInteger {
    private static volatile RxBusInteger mInstance=null;
    private final PublishSubject<Integer> publisher=PublishSubject.create();

    private RxBusInteger(){
    }

    public static RxBusInteger getInstance(){
        if(mInstance==null){
            synchronized (RxBusInteger.class){
                if(mInstance==null){
                    mInstance=new RxBusInteger();
                }
            }
        }
        return mInstance;
    }

    /**
     * Values published while no one is subscribed are dropped.
     */
    public void publish(Integer i){
        publisher.onNext(i);
    }

    public Observable<Integer> listen(){
        return publisher;
    }
}
