package ba.eline.android.ami.extendzadaci;

/**
 * The row at one adapter position: its index in the group or task list and its view type.
 */
public class ViewType {

    private final int dataIndex;
    private final int type;

    public ViewType(int dataIndex, int type) {
        this.dataIndex = dataIndex;
        this.type = type;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public int getType() {
        return type;
    }
}
