/*
 * Groups small static helpers: string padding, resolving an app-specific external directory, and
 * fetching tasks from the server. preuzimanjeZadataka asks Retrofit for tasks after a given id and
 * stores them through DBHandler. It then starts the javiPreuzimanje background task, which sends a
 * PUT telling the server the tasks were taken. The caller's Runnable runs once the Retrofit call
 * ends, whichever way it ends.
 */
package ba.eline.android.ami.utility;

import android.os.AsyncTask;
import android.util.Log;

import ba.eline.android.ami.AppControler;
import ba.eline.android.ami.retrofitbaza.RetroClient;
import ba.eline.android.ami.retrofitbaza.RetroInterface;
import ba.eline.android.ami.retrofitklase.ZadatResponse;
import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PomocneFunkcije {

    /**
     * Right-aligns the text by padding it with spaces on the left through a %Ns format, so
     * padLeftJava("7", 3) gives "  7". Strings that are already at least length long are returned
     * unchanged and never cut.
     */
    public static String padLeftJava(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        return String.format("%1$" + length + "s", inputString);
    }

    /**
     * Works like padLeftJava but left-aligns, so padRightJava("7", 3) gives "7  ".
     */
    public static String padRightJava(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        return String.format("%1$-" + length + "s", inputString);
    }
    public static File dajPuniPut(String dir) {
        // The directory is turned into a string and a separator is appended before the File is
        // built.
        File taj = new File(AppControler.getInstance().getExternalFilesDir(dir) + File.separator);
        return taj;
    }


    //******* PREUZIMANJE ZADATAKA (gotovo: na glavnoj niti, kad server odgovori ili poziv ne uspije)
    public static void preuzimanjeZadataka(final String _firma, final String _user, int zadnjiId, Runnable gotovo) {
        RetroInterface retrofitInterface = RetroClient.getAuthNoCacheClient(_user).create(RetroInterface.class);
        // The call runs asynchronously: this method returns at once, and all the work happens in
        // the callbacks.
        retrofitInterface.listaZadataka(_firma, zadnjiId).enqueue(new Callback<ZadatResponse>() {
            @Override
            public void onResponse(Call<ZadatResponse> call, Response<ZadatResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // Only a non-empty list is synced and acknowledged, so the server is not
                        // told about a download when nothing came back.
                        if(response.body().getBroj() > 0) {
                            DBHandler.syncListuZadatakaSaClouda(_firma, response.body().getListaZadataka());
                            new javiPreuzimanje().execute(_firma, _user);
                        }
                    }
                } catch (SecurityException e) {
                    Log.e("PomFunk3", e.getMessage());
                }
                // Runs after both successful and unsuccessful HTTP responses, so gotovo marks the
                // end of the request rather than its success.
                gotovo.run();
            }
            @Override
            public void onFailure(Call<ZadatResponse> call, Throwable t) {
                Log.e("PomFunk4", t.toString());
                gotovo.run();
            }
        });
    }

    // javlja serveru da su zadaci preuzeti
    private static class javiPreuzimanje extends AsyncTask<String, Object, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The acknowledgment URL ends with the firm code. The Basic credentials are the
            // session's user name and password.
            String _firma = strings[0];
            String _user = strings[1];
            String reqUrl = UtilsHttp.BLUrlKreiraj(SessionManager.getInstance().getFirmaurl(), "bl/RestServisi.svc/", "obiljeziPreuzimanje/") + _firma.toString();
            HttpURLConnection urlConnection = null;
            String basicAuth = Credentials.basic(SessionManager.getInstance().getUsername(), SessionManager.getInstance().getPass());
            try {
                urlConnection = (HttpURLConnection) UtilsHttp.makeRequest(SessionManager.getInstance().getUsername(), "PUT", reqUrl, basicAuth, "application/json", "");
                int response = urlConnection.getResponseCode();
                //response code - mora bit 200
                if (response == HttpURLConnection.HTTP_OK) {
                    // Only a 200 reply has its body read, and that body is drained and discarded.
                    // The task returns null on every path.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    reader.close();

                    return null;
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            } finally {
                // Disconnecting in finally releases the connection after a success, a non-200 code
                // or an exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
