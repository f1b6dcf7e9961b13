import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

// Hereda de la clase GameCanvas
public class GameCanvasNave extends GameCanvas implements Runnable {
    // Referencia al MIDlet
    private MIDlet midlet;

    // Variable de visualización
    Display display;
    
    // Alto y ancho de la pantalla
    int screenWidth,
        screenHeight = getHeight();

    // Imagen principal
    Image image;
    
    // Imágenes secundarias
    Image startImage;
    
    // Animación con imagenes
    Image imageAsteroid;
    
    // imagen mutable
    Image mutableImage;

    // Instancia que ocupa la cpu e ir refrescando el juego estado
    volatile Thread t;

    // Últimas teclas pulsadas
    int lastKeyCode, lastKeyReleased;

    // Controlador de objetos
    ControladorJuego controladorJuego;
    
    // ... en definitiva obstáculos
    ObjetoSpriteNewtonian nave, asteroide, biplano, batiscafo;
    
    /**
     * Set once the ship touches the asteroid; from then on collisions are no longer tested and
     * only the explosion animation runs.
     */
    boolean choco;
    
    // ms por frame
    long mspf;
    
  public GameCanvasNave() {
    // Usando la infraestructura que aporta GameCanvas
    super(true);
    // The width is read in the constructor, after super, while screenHeight is set by a field
    // initializer.
    screenWidth = getWidth();
    controladorJuego = new ControladorJuego();
    SetupEscenario();
  }// GameCanvasNave
  /**
   * Builds the four sprites and the mutable image. The order sets their order in the controller,
   * which is the paint order too.
   */
  public void SetupEscenario() {
	  // primera forma, sprite(osn) nueva mano
	  ObjetoSpriteNewtonian os1 = new ObjetoSpriteNewtonian();
	  os1.initObjetoSprite("/asteroide0002.png");
	  NewtonianState ns1 = new NewtonianState(150.0, 190.0, 0.0,0.0,0.0,0.0);
	  os1.setNewtonState(ns1);
	  controladorJuego.anyadirObjeto(os1);
	  asteroide = os1;
	  
	  // imagen variable
	  try {
 		  // A missing resource ends setup with a RuntimeException.
 		  imageAsteroid = Image.createImage ("/asteroide0004.png");
	  }
	  catch( IOException e ) {
		  throw new RuntimeException ("Unable to load Image: "+e);
	  }
	  
	  // Imagen mutable con el asteroide y un rectángulo pintado encima
	  mutableImage = Image.createImage (imageAsteroid.getWidth(), imageAsteroid.getHeight());
	  Graphics mutg = mutableImage.getGraphics();
	  // The image is filled first so the drawn asteroid sits on an opaque black background.
	  mutg.setColor(0x00);// opaco
	  mutg.fillRect (0, 0, imageAsteroid.getWidth(), imageAsteroid.getHeight());
	  mutg.drawImage (imageAsteroid, 0, 0, 0);
	  // pinto encima
	  mutg.setColor(0x8000FF00);
	  mutg.fillRect (10, 10, 20, 20);
	  	  	   
	// segunda forma
	  os1 = new ObjetoSpriteNewtonian();
	  os1.initObjetoSprite("/reactor1.png");
	  ns1 = new NewtonianState(20.0, 190.0, 0.1,0.0,0.0,0.0);
	  os1.setNewtonState(ns1);
	  controladorJuego.anyadirObjeto(os1);
	  nave = os1;
	  
	// tercera forma (sprite pelao)
	  os1 = new ObjetoSpriteNewtonian();
	  os1.initObjetoSprite("/biplano1.png", 25, 25);
	  ns1 = new NewtonianState(50.0, 10.0, 0.0,0.0,0.0,0.0);
	  os1.setNewtonState(ns1);
	  controladorJuego.anyadirObjeto(os1);
	  biplano = os1;
	  
	// mí querida amarilla, mi bati, mi niña...!!!
	  os1 = new ObjetoSpriteNewtonian();
	  os1.initObjetoSprite("/batiscafo.png", 94, 94);
	  ns1 = new NewtonianState(150.0, 150.0, 0.0,0.0,0.0,0.0);
	  os1.setNewtonState(ns1);
	  controladorJuego.anyadirObjeto(os1);
	  batiscafo = os1;
	  
	  choco = false;
  }//SetupEscenario

// Métodos de control del hilo del juego
  public void start() {
    t = new Thread(this);
    t.start();
  }//start
  
  public void stop() {
    t=null;
  }//stop
  
  public void run() {
    while ( t == Thread.currentThread() ) {
      // Obtener el objeto Graphics
      // Entenderlo como un objeto que gestiona la pintura
      // directamente sobre el dispositivo gráfico
      Graphics g = getGraphics();
      manageInput();
      //
      if ( !choco && controladorJuego.numFrames() > 0 ) {
    	  if (nave.sprite.collidesWith(asteroide.getSprite(), true))
		{
		  // si choco con el asteroide, aparece una explosion...
		  nave.initObjetoSprite("/theexplosion.png", 35, 50);

		  choco = true;
		}
      }
      else {// gestiono la animación de la nave
      // After the collision the ship's sprite advances one frame every 5 game frames.
      if (controladorJuego.numFrames() % 5 == 0)
	  	{
	  	  nave.sprite.nextFrame();
	  	}
      }
      //
      if (controladorJuego.numFrames() % 20 == 0)
	  {
	  	  biplano.sprite.nextFrame();
	  }
      
      // moviendo los objetos ahora
      controladorJuego.dinamicaObjetos();
      // ejecutar el método drawScreen
      drawScreen(g);
      // avanzar al siguiente frame
      controladorJuego.nuevoFrame();
    }//while
  }//run
  
  private void drawScreen(Graphics g) {
	// Fondo de pantalla
    g.setColor(0x000010);
    g.fillRect(0, 0, screenWidth, screenHeight);
	
    // Pintar obstáculos
    controladorJuego.pintarObjetos(g);
    g.drawImage (mutableImage, 50, 50, 0);
    
	// Calcular los ms de diferencia entre frames
	// cada 50f para no penalizar optimización
    // Y durante todo el juego, al no tener info por
    // otros métodos, mostrarla por pantalla
	if ( controladorJuego.numFrames() % 50 == 0 )
	  mspf=controladorJuego.getMsPerFrame();
	String texto = String.valueOf(mspf);
	g.setColor(0xFFFFFF);
	g.drawString(texto, 0, 0, 0);
		
	// Y la última tecla pulsada (o última liberada...)
	g.setColor(0x00FFFF);
	texto = "keys= "+String.valueOf(lastKeyCode)+","+String.valueOf(lastKeyReleased);
	g.drawString(texto, 100, 0, 0);    
  
    // Mostrarlo por pantalla
    flushGraphics();
  }//drawScreen
  
  // ¿Están pulsadas ahora?...
  boolean isAnyKeyPressed(){
	if( getKeyStates() != 0)
	  return true;
	return false;
  }

  // Teclas que no son de juego (los eventos de las de juego se suprimen)
  protected void keyPressed(int keyCode) {
    lastKeyCode = keyCode;
  }

  protected void keyReleased(int keyCode) {
    lastKeyReleased = keyCode;
  }
  
  /**
   * Each held direction changes velocity by 0.01 per frame, which gives acceleration, not a fixed
   * speed.
   */
  void manageInput() {
	if( isAnyKeyPressed() ) {
	  // Se mueve el batiscafo según las teclas pulsadas
	  NewtonianState ns1 = batiscafo.getNewtonState();
	  // ver constantes en GameCanvas
	  final int ks=getKeyStates();
	  if( (ks & GameCanvas.LEFT_PRESSED)!=0 ) {
		ns1.velx = ns1.velx - 0.01;
	  }
	  if( (ks & GameCanvas.RIGHT_PRESSED)!=0 ) {
		ns1.velx = ns1.velx + 0.01;
	  }
	  if( (ks & GameCanvas.UP_PRESSED)!=0 ) {
		ns1.vely = ns1.vely - 0.01;
	  }
	  if( (ks & GameCanvas.DOWN_PRESSED)!=0 ) {
		ns1.vely = ns1.vely + 0.01;
	  }
	  // ns1 is the object's own state, so this set copies it onto itself.
	  batiscafo.setNewtonState(ns1);
	}
  }
  
  public void PlayTone (int note, int duration, int volume) {
    try {
	  Manager.playTone(note, duration, volume);
    }
	catch (MediaException me) {
	}
  }

  public void PlayMotorSound () {
    try {
      // Fixed tone: note 30, 100 ms, volume 100.
      Manager.playTone(30, 100, 100);
    }
	catch (MediaException me) {
	}
  }
  
  // Setter de su MIDlet padre
  void setMIDlet(MIDlet m) {
	midlet = m;
    display = Display.getDisplay(midlet);
  }
}//GameCanvasNave
