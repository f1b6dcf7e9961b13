/*
 * Drives level 1 through the emulator one frame at a time and checks how the hull moves and how
 * treasures are grabbed, dropped and cashed in. Each test gets a fresh game from Emulador.nivel.
 * The test then sets the hull's NewtonianState directly or presses a key for exactly one frame,
 * and reads the state back. The helpers mover, sobre and colocar put objects at exact spots, so
 * each case starts from known numbers.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Steering the hull, and grabbing, dropping and cashing treasure. */
public class BatiscafoTest {
    @Test
    public void arrowsSteerTheHullWhichStopsAtTheMapTheEdgesAndTheWaterLine() throws Exception {
        // A new emulated game, so the hull starts still and the earlier tests leave nothing
        // behind.
        JuegoBatiscafo juego = Emulador.nivel(1);
        NewtonianState ns = juego.batiscafo.getNewtonState();
        Emulador.tecla(juego, Canvas.RIGHT);
        Emulador.tecla(juego, Canvas.RIGHT);
        Emulador.tecla(juego, Canvas.DOWN);
        // Each frame with an arrow held adds 0.03 to that axis: two RIGHT give 0.06 and one DOWN
        // gives 0.03.
        assertEquals(0.06, ns.velx, 1e-9);
        assertEquals(0.03, ns.vely, 1e-9);
        // The opposite arrows take one 0.03 step back: velx goes 0.06 to 0.03 and vely goes 0.03
        // to 0.
        Emulador.tecla(juego, Canvas.LEFT);
        Emulador.tecla(juego, Canvas.UP);
        assertEquals(0.03, ns.velx, 1e-9);
        assertEquals(0.0, ns.vely, 1e-9);

        // 2.99 plus one 0.03 step would be 3.02, so the expected 3.0 shows the speed is capped.
        ns.velx = 2.99;
        Emulador.tecla(juego, Canvas.RIGHT);
        assertEquals(3.0, ns.velx, 0);

        // the seabed of Mapa1 is at y 370 there
        mover(juego, 300, 370 - 32 - 1, 0, 3);
        // Taking the hull as 32 pixels tall, y 337 puts its bottom row just above the seabed at
        // 370. A 3-pixel move would cross the seabed, so the test expects the hull to stay put
        // with its vertical speed zeroed.
        assertEquals(337, ns.y, 0);
        assertEquals(0, ns.vely, 0);

        // Starting at gameWidth - 33 and moving right by 3 overshoots, so the hull is clamped to
        // gameWidth - 32, flush with the right edge.
        mover(juego, juego.gameWidth - 33, 100, 3, 0);
        assertEquals(juego.gameWidth - 32, ns.x, 0);
        assertEquals(0, ns.velx, 0);
        // From x 1, moving -3 would go negative, so the hull stops at 0.
        mover(juego, 1, 100, -3, 0);
        assertEquals(0, ns.x, 0);
        assertEquals(0, ns.velx, 0);
        // The hull cannot rise above the water line; y 1 pixel below nivelAgua moving up by 3 ends
        // on nivelAgua itself.
        mover(juego, 100, juego.nivelAgua + 1, 0, -3);
        assertEquals(juego.nivelAgua, ns.y, 0);
        assertEquals(0, ns.vely, 0);

        // The view starts at 0. The hull goes from 207 to 209, which puts its right edge past the
        // 240-pixel screen, so the view is expected to jump by half a screen, to 120.
        juego.screenX = 0;
        mover(juego, 240 - 32 - 1, 100, 2, 0);
        assertEquals(120, juego.screenX);
    }

    @Test
    public void aTreasureIsGrabbedHangsIsDroppedAndPaysAtTheWaterLine() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(1);
        Emulador.asentar(juego);
        Batiscafo batiscafo = juego.batiscafo;
        // the amphoras at x 355 and 745, away from the green fish
        Tesoro anfora = (Tesoro) juego.objetosMoviles.elementAt(1);
        sobre(juego, anfora);
        assertSame(anfora, batiscafo.objetoCogido);
        assertEquals("You caught an amphor", juego.mensajePantallaStr);
        juego.frame();
        // After one frame the amphora hangs under the hull, with its top MARGEN_AGARRE above the
        // hull's bottom.
        assertEquals(batiscafo.getNewtonState().y + 32 - Batiscafo.MARGEN_AGARRE, anfora.getNewtonState().y, 0);

        Emulador.tecla(juego, Canvas.FIRE);
        assertNull(batiscafo.objetoCogido);
        assertTrue(anfora.estaCayendo);
        // More than one frame to settle shows the amphora really fell rather than already resting.
        assertTrue(Emulador.asentar(juego) > 1);
        // Pixel-level contact: the fallen amphora ends resting on the map.
        assertTrue(anfora.getSprite().collidesWith(juego.mapa, true));

        Tesoro otra = (Tesoro) juego.objetosMoviles.elementAt(2);
        // Dropping left a wait on the claw; clearing it lets the next grab happen at once.
        batiscafo.contadorAgarre = 0;
        sobre(juego, otra);
        assertSame(otra, batiscafo.objetoCogido);
        NewtonianState ns = batiscafo.getNewtonState();
        // 0.02 below the water line, one UP frame (-0.03) lifts the hull to the surface, where the
        // held amphora pays out.
        ns.y = juego.nivelAgua + 0.02;
        Emulador.tecla(juego, Canvas.UP);
        assertNull(batiscafo.objetoCogido);
        // One amphora pays 100, and the level-1 target of 300 leaves 200 still to earn.
        assertEquals(100, juego.puntos);
        assertFalse(juego.objetosMoviles.contains(otra));
        assertTrue(juego.objetosMovilesDescartados.contains(otra));
        assertEquals("100 points for an amphor", juego.mensajePantallaStr);
        assertEquals("Remaning points: 200", juego.mensajePantallaStr2);
    }

    @Test
    public void theClawGrabsOnlyWhenCloseFreeOfTheMapAndNotHoldingOrWaiting() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(1);
        Emulador.asentar(juego);
        Batiscafo batiscafo = juego.batiscafo;
        Tesoro anfora = (Tesoro) juego.objetosMoviles.elementAt(0);

        // Shifted sideways by MARGEN_AGARRE, the hull is too far off centre, so there is no grab
        // and no wait is started.
        colocar(batiscafo, anfora.getXPosition() + 8 - 16 + Batiscafo.MARGEN_AGARRE, anfora.getYPosition() - 31);
        assertFalse(batiscafo.agarraObjeto(anfora));
        assertEquals(0, batiscafo.contadorAgarre);

        // on the mound of Mapa1 (x 64..160, y 338..370) the hull over it would touch the map
        Tesoro otra = (Tesoro) juego.objetosMoviles.elementAt(1);
        // Set on the mound, the treasure can only be reached by a hull that overlaps the map. The
        // grab fails but the wait is still set to CUENTA_AGARRE.
        colocar(otra, 150, 339);
        colocar(batiscafo, 150 + 8 - 16, 339 - 31);
        assertFalse(batiscafo.agarraObjeto(otra));
        assertEquals(Batiscafo.CUENTA_AGARRE, batiscafo.contadorAgarre);

        colocar(batiscafo, anfora.getXPosition() + 8 - 16, anfora.getYPosition() - 31);
        // Now close and clear of the map, but the CUENTA_AGARRE wait from the previous step still
        // blocks the grab.
        assertFalse(batiscafo.agarraObjeto(anfora));
        batiscafo.contadorAgarre = 0;
        // With the wait cleared the grab succeeds; a second attempt fails because the claw is
        // already holding the amphora.
        assertTrue(batiscafo.agarraObjeto(anfora));
        assertFalse(batiscafo.agarraObjeto(anfora));
    }

    /** Puts the hull at (x, y) with speed (velx, vely) and runs a frame. */
    static void mover(JuegoBatiscafo juego, double x, double y, double velx, double vely) {
        // Fields are written straight into the hull's state, so the next frame starts from exactly
        // these numbers.
        NewtonianState ns = juego.batiscafo.getNewtonState();
        ns.x = x;
        ns.y = y;
        ns.velx = velx;
        ns.vely = vely;
        juego.frame();
    }

    /** Puts the hull, still, right over the treasure and runs a frame. */
    static void sobre(JuegoBatiscafo juego, ObjetoJuego tesoro) {
        // The hull's left edge goes at the treasure's centre minus 16, which centres a 32-wide
        // hull over it. Its top goes 31 above the treasure's top, so a 32-tall hull reaches one
        // pixel into the treasure.
        mover(juego, tesoro.getXPosition() + tesoro.getWidth() / 2 - 16, tesoro.getYPosition() - 31, 0, 0);
    }

    /** Puts the object, still, at (x, y). */
    static void colocar(ObjetoJuego objeto, int x, int y) {
        NewtonianState ns = objeto.getNewtonState();
        ns.x = x;
        ns.y = y;
        ns.velx = 0;
        ns.vely = 0;
        // dinamica(0) runs after the state is set, so the checks that follow see the object at (x,
        // y).
        objeto.dinamica(0);
    }
}
