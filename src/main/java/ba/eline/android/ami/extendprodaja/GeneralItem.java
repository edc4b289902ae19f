/*
 * A GENERAL list entry that carries one StatistikaProdaja record and reports TYPE_GENERAL, so it
 * gets the detail row layout.
 */
package ba.eline.android.ami.extendprodaja;

import ba.eline.android.ami.klase.StatistikaProdaja;

public class GeneralItem extends ListItem {

    /**
     * Null until setStatistikaProdaja is called.
     */
    private StatistikaProdaja statistikaProdaja;



    public StatistikaProdaja getStatistikaProdaja() {
        return statistikaProdaja;
    }

    public void setStatistikaProdaja(StatistikaProdaja statistikaProdaja) {
        this.statistikaProdaja = statistikaProdaja;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }



}
