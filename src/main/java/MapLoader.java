/*
 * Builds a TiledLayer from a tile image and a text resource of decimal numbers: the first two give
 * the map width and height in cells, and the rest fill the cells. loadMap calls readNumber once
 * per value, and each call consumes the stream through the first non-digit after a number.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class MapLoader {

  public static TiledLayer loadMap (String mapName, String tileImageName, int tileSize) {
  	// 1. Cargar la imagen con los tiles
    Image tileImage;
  	try {
  		tileImage = Image.createImage (tileImageName);
  	}
  	catch( IOException e ) {
  		  throw new RuntimeException ("Unable to load Image: "+tileImageName);
  	}
  	
  	// InputStream del recurso con el mapa
  	final InputStream is = tileImage.getClass().getResourceAsStream(mapName);
  	// Reader sobre el InputStream
  	final InputStreamReader isr = new InputStreamReader(is);
  	
  	
  	// 2. Primeros valores, tamMapaX y tamMapaY
  	final int tamMapaX = readNumber (isr);
  	final int tamMapaY = readNumber (isr);
  	
  	TiledLayer tiledLayer = new TiledLayer (tamMapaX, tamMapaY, tileImage, tileSize, tileSize);
  	
  	// Cells are filled row by row, so for a 3x2 map the values go to (0,0), (1,0), (2,0) and then
  	// (0,1).
  	for ( int j=0; j < tamMapaY; j++ )
      for ( int i=0; i < tamMapaX; i++ )
        tiledLayer.setCell(i, j, readNumber(isr));
  	
  	try {
      isr.close();
    }
    catch( IOException e ) {}
	  
  	return tiledLayer;
  }
  
  // Lee el siguiente número decimal del flujo
  private static int readNumber (InputStreamReader isr) {
    int charCode = 0;
    char c = ' ';
	  
    int numero=0;
    try {
      boolean inicio=true,salir=false;
	  
      do {
        charCode = isr.read();
        // At end of stream the digits read so far are returned, so a missing value gives 0.
        if (charCode<0)
          salir=true;
        else {
          c = (char)charCode;
          // Non-digits before the first digit are skipped, and the first non-digit after one ends
          // the number, so "12 34" yields 12 and then 34.
          if ( Character.isDigit(c) ) {
            numero = numero*10 + 
              Character.digit( c, 10);
            inicio=false;
          }
          else
            if ( !inicio )
              salir=true;
		    
        }//else
      } while(!salir);
    }
    catch( IOException e ) {}
	  
    return numero;
  }// readNumber
}// MapLoader
