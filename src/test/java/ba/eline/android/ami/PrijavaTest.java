/*
 * Drives the session lifecycle under Robolectric on top of AppTest's helpers: login, firm
 * switching, logout from the menu or from a missing-rights message, and wiping the local database.
 * Most tests reach the main screen through uMain or uMainKao, act on a screen, and then read
 * SessionManager's singleton state together with what the screens show or start next. Each UI step
 * has to finish before its check, so the assertions follow the action that caused them.
 */
package ba.eline.android.ami;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ba.eline.android.ami.sistem.SessionManager;
import ba.eline.android.ami.sqlite.DBHandler;
import ba.eline.android.ami.ui.LoginA;
import ba.eline.android.ami.uiNovi.AMainActivity;
import ba.eline.android.ami.uiNovi.IzborFirmiA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01-J04: log in, switch firm, log out, delete local data. */
public class PrijavaTest extends AppTest {

    @Test
    public void j01_prijavaDoGlavnogEkrana() {
        AMainActivity main = uMain();
        assertTrue(SessionManager.getInstance().isLoged());
        assertEquals("https://erp.firma.example/", SessionManager.getInstance().getFirmaurl());
        // The firm URL must match exactly, and getGK reads 4 right after this login.
        assertEquals(4, SessionManager.getInstance().getGK());
        assertEquals(SessionManager.getInstance().getFirmaIme(),
                tekst(main, R.id.lblImeFirme));
        // a logged-in start goes straight on
        LoginA opet = pokreni(LoginA.class);
        // Only the next started activity is checked: LoginA opened with a live session must start
        // AMainActivity instead of showing its form.
        assertEquals(AMainActivity.class.getName(),
                shadowOf(opet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j01_praznoPoljeIPogresnaLozinka() {
        // An empty field is rejected at once: the snackbar is checked with no wait and nothing is
        // started, unlike the wrong password below.
        LoginA prazno = prijavi("marko", "");
        assertEquals(prazno.getString(R.string.login_prazna_polja), snackbar(prazno));
        assertNull(shadowOf(prazno).getNextStartedActivity());

        LoginA pogresno = prijavi("marko", "krivo");
        // The wrong-password snackbar shows up only after the login attempt returns, hence the
        // wait, and its text is matched only on containing "lozinka".
        cekaj(() -> snackbar(pogresno) != null);
        assertTrue(snackbar(pogresno).contains("lozinka"));
        assertNull(shadowOf(pogresno).getNextStartedActivity());
        // A failed login must leave the session logged out.
        assertFalse(SessionManager.getInstance().isLoged());
    }

    @Test
    public void j02_promjenaFirme() {
        AMainActivity main = uMain();
        String prva = SessionManager.getInstance().getFirma();
        klik(main, R.id.lblImeFirme);
        // Tapping the firm name opens IzborFirmiA, and izaberiFirmu picks the entry at index 1 and
        // returns the main screen that follows.
        AMainActivity druga = izaberiFirmu(sljedeca(main, IzborFirmiA.class), 1);
        assertFalse(prva.equals(SessionManager.getInstance().getFirma()));
        // getGK reads 1 for the second firm, where it read 4 after login.
        assertEquals(1, SessionManager.getInstance().getGK());
        assertEquals(SessionManager.getInstance().getFirmaIme(),
                tekst(druga, R.id.lblImeFirme));
    }

    @Test
    public void j03_odjavaIzMenija() {
        AMainActivity main = uMain();
        // The menu logout must both clear the session and finish the main screen; sljedeca then
        // checks that LoginA was started next.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertFalse(SessionManager.getInstance().isLoged());
        assertTrue(main.isFinishing());
        // back to LoginA, which asks for a login again
        LoginA login = sljedeca(main, LoginA.class);
        // The login button being there shows LoginA kept its form, since the session is gone.
        assertNotNull(login.findViewById(R.id.btnPrijava));
    }

    @Test
    public void j03_odjavaIzPorukeBezPrava() {
        // jelena logs in with 0 as the last argument, and the settings tile answers with a
        // snackbar that opens with the no-finance-rights text.
        AMainActivity main = uMainKao("jelena", "jelena123", 0);
        klik(main, R.id.btn_dash_postavke);
        assertTrue(snackbar(main).startsWith(main.getString(R.string.prava_nema_finansije)));
        // klikNaTekst clicks a view labelled "Log out" in the window, the snackbar's action; the
        // assertion fails if nothing was clicked.
        assertTrue(klikNaTekst(main.getWindow().getDecorView(), "Log out"));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginA.class.getName(), i.getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLoged());
    }

    @Test
    public void j04_brisanjeLokalnihPodataka() {
        AMainActivity main = uMain();
        // A saved e-mail gives the database a row to lose, so the emptiness check after deletion
        // shows that the delete really ran.
        DBHandler.snimiNoviEmail("kupac@firma.example");
        assertFalse(DBHandler.dajListuSlanihEmailova().isEmpty());
        shadowOf(main).clickMenuItem(R.id.action_deleteDB);
        // The toast is matched exactly, including the boolean the delete reported.
        assertEquals("Baza brisanje: true", ShadowToast.getTextOfLatestToast());
        assertTrue(DBHandler.dajListuSlanihEmailova().isEmpty());
    }
}
