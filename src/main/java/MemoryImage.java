/*
 * Holds an ARGB pixel array inside a MemoryImageSource so the pixels can be edited directly and
 * turned into AWT images. Pixels whose RGB matches the transparent color are stored as 0, and
 * drawImage treats 0 as see-through when stamping one image onto another. The mirror and rotate
 * methods return new images, while the fill, recolor and point methods write in place.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class MemoryImage
{MemoryImageSource source=null;
 private int w,h,color=0xffffffff,transparent=0x0;
 int np;
 int pixels[];

 public MemoryImage(int w,int h)
  {
	this.w=w;this.h=h;
	// np caches w*h, and every pixel loop is bounded by it.
	np=w*h;
	pixels=new int[np];
	createMemoryImageSource();
  }

 public MemoryImage(int w,int h,int d[],int trs)
  {this(w,h);
   this.transparent=trs;
   setPixels(d);
   createMemoryImageSource();
  }

 public MemoryImage(Image img,ImageObserver comp,int trs) throws InterruptedException
  {
    w=img.getWidth(comp);
	h=img.getHeight(comp);
	np=w*h;
	transparent=trs;
	pixels=new int[np];
	PixelGrabber pg=new PixelGrabber(img,0,0,w,h,pixels,0,w);
	pg.grabPixels();
	// Only the RGB bits are compared, so the transparent key matches whatever alpha the grabbed
	// pixel has.
	int lngtrans=trs & 0xffffff;
	int i=0;
	while (i<np)
	 {if ((pixels[i] & 0xffffff)==lngtrans) pixels[i]=0;
	 i++;}
	createMemoryImageSource();
  }
 public void createMemoryImageSource()
  {source=new MemoryImageSource(w,h,pixels,0,w);
   source.setFullBufferUpdates(true);
  }
  public void setPixels(int pi[])
  {for (int i=0;i<np;i++)
   {if ((pi[i] & 0xffffff)==(transparent & 0xffffff)) pixels[i]=0;
	else pixels[i]=pi[i];
   }
   // Tells the source the array has changed so images made from it can refresh.
   source.newPixels();
  }
  public int getWidth(){return w;};
  public int getHeight(){return h;};
  public Image createImage(Component c)
   {return c.createImage(source);};

  public MemoryImage MirrorLeftRight()
  {MemoryImage i=new MemoryImage(w,h);int i1=0,j=0;
   // Each row is copied in reverse: column j of the result takes column w-1-j of the source.
   while (i1<np) { j=0;while (j<w) {i.pixels[i1+j]=pixels[i1+w-j-1];j++;}   i1+=w;}
   return i;
  }
 public MemoryImage MirrorUpDown()
 { MemoryImage i=new MemoryImage(w,h);
   // i2 starts at the last source row and moves up while i1 moves down through the result.
   int i1=0,i2=w*(h-1),j=0;
   while (i1<np)
    {j=0;while (j<w)
	  {i.pixels[i1+j]=pixels[i2+j];j++;}
     i1+=w;i2-=w;
    }
   return i;
 }
 /**
  * Turns the image a quarter turn, swapping w and h: row r of the source becomes column h-1-r of
  * the result.
  */
 public MemoryImage Rotate90()
 { MemoryImage i=new MemoryImage(h,w);
   int i1=0,i2=w*(h-1),j=0,k=0;
   while (i1<np)
   { j=0;while (j<w) {i.pixels[k+j*h]=pixels[i2+j];j++;}
	 k++;
     i1+=w;i2-=w;
   }
   return i;
 }
 public void drawImage(MemoryImage i,int px,int py)
  {int i1=py*w+px,j=0,k=0,ii=i.getWidth();
   if ((px>w)||(py>h)) return;
   while ((k<i.np)&&(i1<np))
	{
	 // cadrage sur axe X
	 j=0;while (px+j<0) j++;
	 while ((j<ii)&&(px+j<w))
	 {if ((i1+j>=0)&&(i1+j<np)) if (i.pixels[k+j]!=0) pixels[i1+j]=i.pixels[k+j];
	  j++;
	 } // while j
	 i1+=w;
	 k+=ii;
	} // while k
   } // drawImage
 public void flipColor(int fromcol,int tocol){flipColor(0,0,w,h,fromcol,tocol);}
 public void flipColor(int px,int py,int ww,int hh,int colFrom,int colTo)
  {if ((px>w)||(py>h)) return;
   if (px<0) {ww+=px;px=0;}
   if (py<0) {hh+=py;py=0;}
   // Written colors are forced opaque, and colFrom is matched on RGB only, so it must be passed
   // without alpha bits or it never matches.
   int i1=py*w+px,j=0,k=0;colTo=colTo|0xff000000;
   while (k<hh)
    {
	 if (i1>=np) break;
     // cadrage sur axe X
     while ((j<ww)&&(px+j<w))
      {if ((pixels[i1+j] & 0xffffff)==colFrom) pixels[i1+j]=colTo;
	   j++;
      }
	 i1+=w;j=0;k++;
	}
 }
 /**
  * Stored opaque; getColor strips the alpha off again.
  */
 public void setColor(int aColor){color=aColor|0xff000000;};
 public int getColor(){return color & 0x00ffffff;}
 public void fillRect(Rectangle rect)
 {fillRect(rect.x,rect.y,rect.width,rect.height);};
 public void fillRect(int px,int py,int ww,int hh)
  {if ((px>w)||(py>h)) return;
   // A negative origin is clipped by shrinking the size, so fillRect(-5,0,10,h) fills columns 0 to
   // 4.
   if (px<0) {ww+=px;px=0;}
   if (py<0) {hh+=py;py=0;}
   int i1=py*w+px,j=0,k=0;
   while (k<hh)
    {
	 if (i1>=np) break;
     // cadrage sur axe X
     while ((j<ww)&&(px+j<w))
      {pixels[i1+j]=color;
	   j++;
      }
	 i1+=w;j=0;k++;
	}
 } ;
 public void drawPoint(int i,int j){if ((i>=0) && (i<w) && (j>=0) && (j<h)) pixels[j*w+i]=color;};
} // MemoryImage
