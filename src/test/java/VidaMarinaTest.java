/*
 * Checks how sea creatures act on the hull and how fish patrol in level 1. The test moves a named
 * fish, a plant and the hull to set spots, runs one frame each time, and reads back the hull's
 * load and speed and the fish's direction. Fish are found by their descripcion with pez, which
 * returns null if no fish matches.
 */
import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.Test;

/** Fish and plants against the hull, the patrol limits and the walls. */
public class VidaMarinaTest {
    @Test
    public void fishMakeTheHullDropItsLoadPlantsSlowItAndFishTurnAtLimitsAndWalls() throws Exception {
        JuegoBatiscafo juego = Emulador.nivel(1);
        Emulador.asentar(juego);
        Batiscafo batiscafo = juego.batiscafo;
        NewtonianState ns = batiscafo.getNewtonState();
        Pez verde = pez(juego, "a green fish"), azul = pez(juego, "a blue fish");

        Tesoro anfora = (Tesoro) juego.objetosMoviles.elementAt(0);
        BatiscafoTest.sobre(juego, anfora);
        assertSame(anfora, batiscafo.objetoCogido);
        juego.frame();
        verde.getNewtonState().x = ns.x;
        verde.getNewtonState().y = ns.y;
        // A frame with the green fish on the hull makes it let go of the amphora, which starts to
        // fall.
        juego.frame();
        assertNull(batiscafo.objetoCogido);
        assertTrue(anfora.estaCayendo);

        Planta planta = (Planta) juego.plantas.elementAt(0);
        BatiscafoTest.colocar(planta, 300, 100);
        // Touching a plant scales the speed by 0.98: 1.0 to 0.98 and 0.5 to 0.49.
        BatiscafoTest.mover(juego, 300, 100, 1.0, 0.5);
        assertEquals(0.98, ns.velx, 1e-9);
        assertEquals(0.49, ns.vely, 1e-9);

        // the blue fish patrols 500..800
        azul.getNewtonState().x = 800 - 64 - 0.5;
        azul.setDireccion(Pez.DIR_DERECHA);
        juego.frame();
        assertEquals(Pez.DIR_IZQUIERDA, azul.direccion);
        azul.getNewtonState().x = 500.5;
        juego.frame();
        assertEquals(Pez.DIR_DERECHA, azul.direccion);

        // the mound of Mapa1 starts at x 64, y 338
        verde.getNewtonState().x = 34.6;
        verde.getNewtonState().y = 345;
        verde.setDireccion(Pez.DIR_DERECHA);
        juego.frame();
        assertEquals(Pez.DIR_IZQUIERDA, verde.direccion);
        assertEquals(34.6, verde.getNewtonState().x, 1e-9);
    }

    static Pez pez(JuegoBatiscafo juego, String descripcion) {
        for (Enumeration e = juego.peces.elements(); e.hasMoreElements();) {
            Pez pez = (Pez) e.nextElement();
            if (pez.descripcion.equals(descripcion))
                return pez;
        }
        return null;
    }
}
