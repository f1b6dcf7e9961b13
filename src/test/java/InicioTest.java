/*
 * Starts the MIDlets in the emulator and walks the title screen and the level menu. Each step runs
 * frames by hand through Emulador, after the game's own thread is stopped. Lifecycle calls go
 * through MIDletBridge to check that pausing ends the loop thread and that resuming starts a new
 * one, for both MIDlets.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The MIDlets' start and stop, the title screen and the level screen. */
public class InicioTest {
    @Test
    public void startAppShowsTheTitleAndFireGoesToLevelSelection() throws Exception {
        JuegoBatiscafo juego = Emulador.juego();
        // The game canvas is the current screen, at the 240x320 size of the test device.
        assertSame(juego.gcb, Display.getDisplay(juego.gcb.midlet).getCurrent());
        assertEquals(240, juego.gcb.getWidth());
        assertEquals(320, juego.gcb.getHeight());
        // Title screen colours: the corner pixel and the screen's centre.
        assertEquals(0x105080, Emulador.pixel(juego.gcb, 2, 2));
        assertEquals(0xf0c020, Emulador.pixel(juego.gcb, 120, 160));
        juego.frame();
        assertEquals(JuegoBatiscafo.JUEGO_STARTUP_SCREEN, juego.estadoJuego);
        Emulador.tecla(juego, Canvas.FIRE);
        assertEquals(JuegoBatiscafo.JUEGO_SELECTLEVEL, juego.estadoJuego);
    }

    @Test
    public void arrowsChooseALevelFrom1To8Every20FramesAndFireSetsItUp() throws Exception {
        JuegoBatiscafo juego = Emulador.juego();
        Emulador.tecla(juego, Canvas.FIRE);
        // Twenty UP frames are not yet enough to move off level 1; the 21st raises it to 2.
        for (int i = 0; i < 20; i++)
            Emulador.tecla(juego, Canvas.UP);
        assertEquals(1, juego.nivelActual);
        Emulador.tecla(juego, Canvas.UP);
        assertEquals(2, juego.nivelActual);
        Emulador.tecla(juego, Canvas.UP);
        // FIRE pressed right after an UP step is not taken, so the menu stays open at level 2.
        Emulador.tecla(juego, Canvas.FIRE);
        assertEquals(2, juego.nivelActual);
        assertEquals(JuegoBatiscafo.JUEGO_SELECTLEVEL, juego.estadoJuego);
        // Two hundred steps each way show the choice is clamped to 1..8.
        for (int i = 0; i < 200; i++)
            Emulador.tecla(juego, Canvas.UP);
        assertEquals(8, juego.nivelActual);
        for (int i = 0; i < 200; i++)
            Emulador.tecla(juego, Canvas.DOWN);
        assertEquals(1, juego.nivelActual);
        // Letting 20 frames pass between the keys allows both the UP and the FIRE to be taken.
        for (int i = 0; i < 20; i++)
            juego.frame();
        Emulador.tecla(juego, Canvas.UP);
        for (int i = 0; i < 20; i++)
            juego.frame();
        Emulador.tecla(juego, Canvas.FIRE);
        // FIRE first goes to JUEGO_INICIO; the next frame sets up the level and starts play with
        // level 2's target of 30000.
        assertEquals(JuegoBatiscafo.JUEGO_INICIO, juego.estadoJuego);
        juego.frame();
        assertEquals(JuegoBatiscafo.JUEGO_EN_MARCHA, juego.estadoJuego);
        assertEquals(30000, juego.puntosObjetivo);
    }

    @Test
    public void pauseAppEndsTheGamesLoopAndTheDemosAndStartAppRunsOneLoopAgain() throws Exception {
        MIDletBatiscafo juego = (MIDletBatiscafo) Emulador.arrancar("MIDletBatiscafo");
        // The thread belongs to the running game loop; after pauseApp it has to finish within 5 s.
        Thread hilo = juego.canvas.thread;
        assertTrue(hilo.isAlive());
        MIDletBridge.getMIDletAccess(juego).pauseApp();
        hilo.join(5000);
        assertFalse(hilo.isAlive());
        MIDletBridge.getMIDletAccess(juego).startApp();
        // startApp starts a fresh thread instead of reusing the ended one.
        assertNotSame(hilo, juego.canvas.thread);
        assertTrue(juego.canvas.thread.isAlive());

        // The same check for the sprite demo, whose loop thread is held in the field t.
        MIDletNave demo = (MIDletNave) Emulador.arrancar("MIDletNave");
        hilo = demo.canvas.t;
        assertTrue(hilo.isAlive());
        MIDletBridge.getMIDletAccess(demo).pauseApp();
        hilo.join(5000);
        assertFalse(hilo.isAlive());
        MIDletBridge.getMIDletAccess(demo).startApp();
        assertNotSame(hilo, demo.canvas.t);
        assertTrue(demo.canvas.t.isAlive());
    }
}
