package ba.eline.android.ami.sistem;

/**
 * Base class for REST responses
 *
 */

public abstract class BaseResponse {

    /**
     * There is no setter, so this stays null unless a JSON parser fills it by reflection.
     */
    private String error = null;


    public String getError() {
        return error;
    }

  }
