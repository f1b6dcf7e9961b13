/*
 * Runs the sprite demo, MIDletNave, on its own thread and waits on conditions until that thread
 * has moved the sprites and handled the keys. The thread is then stopped, so the controller's
 * dynamics and painting can be called directly with known numbers. The second test waits for the
 * ship and the asteroid to collide and checks that the explosion animates.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The sprite demo, MIDletNave. */
public class NaveTest {
    @Test
    public void theDemoMovesAndPaintsItsSpritesThroughTheControllerAndReadsTheKeys() throws Exception {
        GameCanvasNave canvas = ((MIDletNave) Emulador.arrancar("MIDletNave")).canvas;
        // The ship's x grows past 21 only once the demo thread is running frames.
        assertTrue(Emulador.esperar(() -> canvas.nave.getNewtonState().x > 21));

        Emulador.pulsar(canvas, Canvas.RIGHT);
        assertTrue(Emulador.esperar(() -> canvas.batiscafo.getNewtonState().velx > 0));
        Emulador.soltar(canvas, Canvas.RIGHT);
        // A raw key code with no game action, to check that both the press and the release are
        // recorded.
        Emulador.pulsarTecla(Canvas.KEY_NUM0);
        Emulador.soltarTecla(Canvas.KEY_NUM0);
        assertTrue(Emulador.esperar(() -> canvas.lastKeyCode == Canvas.KEY_NUM0
                                          && canvas.lastKeyReleased == Canvas.KEY_NUM0));
        parar(canvas);

        double x = canvas.nave.getNewtonState().x;
        canvas.controladorJuego.dinamicaObjetos();
        // With the thread stopped, one step of the controller moves the ship by exactly 0.1.
        assertEquals(x + 0.1, canvas.nave.getNewtonState().x, 1e-9);
        Image imagen = Image.createImage(240, 320);
        canvas.controladorJuego.pintarObjetos(imagen.getGraphics());
        int[] rgb = new int[1];
        imagen.getRGB(rgb, 0, 1, 60, 20, 1, 1);
        // Either of two reds at (60, 20) is accepted, depending on which frame is drawn.
        assertTrue((rgb[0] & 0xFFFFFF) == 0xe04040 || (rgb[0] & 0xFFFFFF) == 0xc03030);
    }

    @Test
    public void theShipMeetingTheAsteroidExplodesAndTheExplosionAnimates() throws Exception {
        GameCanvasNave canvas = ((MIDletNave) Emulador.arrancar("MIDletNave")).canvas;
        assertTrue(Emulador.esperar(() -> canvas.choco));
        // On collision the ship's size becomes 35x50.
        assertEquals(35, canvas.nave.getWidth());
        assertEquals(50, canvas.nave.getHeight());
        int frame = canvas.nave.getSprite().getFrame();
        assertTrue(Emulador.esperar(() -> canvas.nave.getSprite().getFrame() != frame));
        parar(canvas);
    }

    static void parar(GameCanvasNave canvas) throws InterruptedException {
        Thread hilo = canvas.t;
        canvas.stop();
        // The thread is read before stop so that the wait is on the thread that was running.
        hilo.join(5000);
    }
}
