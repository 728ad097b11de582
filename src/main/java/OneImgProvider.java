/*
 * Loads one sheet image and cuts named rectangles out of it into separate images, looked up by key
 * without regard to case. load must succeed first: it waits on a MediaTracker for the sheet and
 * records its size in is. addDefinition uses that size to refuse rectangles that overrun the
 * sheet. Each definition copies its pixels once with a PixelGrabber, and getImage returns the
 * stored Image.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

public class OneImgProvider implements ImgProvider
{ private Component comp;
  private Image img=null;
  private Hashtable hi=new Hashtable(50);
  public Dimension is;

  public boolean load(Component aComp,Image img) 
  {try {comp=aComp;
		MediaTracker mt=new MediaTracker(comp);
        this.img=img;mt.addImage(this.img,0);
        mt.waitForAll();
		if (mt.isErrorAny()) return false;
		is=new Dimension(this.img.getWidth(null),this.img.getHeight(null));
		return true;
       }
   catch (Exception e)
   {System.out.println("OneImgProvider.load : "+e);return false;}
  }
  public boolean addDefinition(String cle,Rectangle r)
  {if (img==null) return false;
   // A rectangle reaching past the right or bottom edge is refused and nothing is stored.
   if ((r.x+r.width>is.width)||(r.y+r.height>is.height)) return false;
   int cp=r.width*r.height;
   int iBuff[]=new int[cp];
   PixelGrabber pgTreillis = new PixelGrabber(img,r.x,r.y,r.width,r.height,iBuff,0,r.width);
   try { pgTreillis.grabPixels(); }
   catch (InterruptedException ie)
   {System.err.println("Pixel grabber "+ie);return false;}
   // The grabbed pixels are in the default RGB model, so the new image keeps the sheet's alpha.
   Image iti=comp.createImage (new MemoryImageSource(r.width,r.height,ColorModel.getRGBdefault(),iBuff,0,r.width));
   // Keys are lowercased on both put and get, so "Ship" and "ship" name the same image, and a
   // later definition replaces an earlier one.
   hi.put(cle.toLowerCase(),iti);
   return true;
  };
  public Image getImage(String cle){return (Image) hi.get(cle.toLowerCase());};
}
