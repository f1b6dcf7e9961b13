import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Objetos del juego representados por un sprite
// con una posición en pantalla
class ObjetoSprite extends Objeto {
  protected String imagePath;
  int spriteWidth, spriteHeight;
  Sprite sprite;
  // Valores de trabajo
  int xpos, ypos;

  public ObjetoSprite() { }
	
  Sprite getSprite() {
	return sprite;
  }//getSprite
	
  /**
   * Uses the whole image as a single frame; the sprite size comes from the image.
   */
  void initObjetoSprite (String imagePath) {
	this.imagePath = imagePath;
	Image image;
	try {
	  image = Image.createImage (this.imagePath);
	}
	catch( IOException e ) {
	  throw new RuntimeException ("Unable to load Image: "+e);
	}
		
	sprite = new Sprite( image );
	spriteWidth = sprite.getWidth();
	spriteHeight = sprite.getHeight();
  }//initObjetoSprite(String)
	
  /**
   * Cuts the image into width by height frames; the image size must be a whole multiple of them,
   * as Sprite requires.
   */
  void initObjetoSprite (String imagePath, int width, int height) {
	this.imagePath = imagePath;
		
	spriteWidth = width;
	spriteHeight = height;
		
	Image image;
        try {
          image = Image.createImage (this.imagePath);
	}
	catch ( IOException e ) {
	  throw new RuntimeException ("Unable to load Image: "+e);
	}
		
	sprite = new Sprite( image, spriteWidth, spriteHeight );
  }//initObjetoSprite(String,int,int)
	
  // Setear la posición conocida(a priori) y mostrarla
  public void setPosition ( int x, int y ) {
	xpos = x;
	ypos = y;
		
	dinamica(0);
  }//setPosition
	
  public int  getXPosition () {
	  return xpos;
  }
  public int getYPosition () {
	  return ypos;
  }
	
  public int getWidth() { return spriteWidth; }
  public int getHeight() { return spriteHeight; }
	
  /**
   * dt is not used here; this only syncs the sprite to xpos and ypos.
   */
  public void dinamica ( int dt ) {
	sprite.setPosition(xpos, ypos);
  }//dinamica
	
  public void pintar ( Graphics g ) {
	// El sprite está destroyed
	if (destroyed) return;
	// Se dibuja usando el método paint del sprite
	// (configurado en initObjeto* )
	sprite.paint(g);
  }//pintar
}//ObjetoSprite
