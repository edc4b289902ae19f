/*
 * A singleton bus that forwards String values from publish to the current subscribers of listen
 * through one PublishSubject, with no replay of earlier strings.
 */
package ba.eline.android.ami.sistem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBusString {
    private static volatile RxBusString mInstance=null;
    private PublishSubject<String> publisher=PublishSubject.create();

    private RxBusString(){
    }

    /**
     * Double-checked locking keeps a single instance even if the first calls race.
     */
    public static RxBusString getInstance(){
        if(mInstance==null){
            synchronized (RxBusString.class){
                if(mInstance==null){
                    mInstance=new RxBusString();
                }
            }
        }
        return mInstance;
    }

    public void publish(String za){
        publisher.onNext(za);
    }

    public Observable<String> listen(){
        return publisher;
    }
}
