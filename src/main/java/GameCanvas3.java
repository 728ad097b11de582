/*
 * Runs a fixed-rate game loop on its own thread and double-buffers drawing for an AWT canvas.
 * setPlay(true) gives the session a new run id and starts the thread the first time. On each tick
 * run() calls onTip, asks for a repaint only if the last frame was painted, then sleeps for what
 * is left of the wait period. paint creates the off-screen image on first use, and update draws
 * drawOff's output into it, copies it to the screen and sets painted again. Subclasses override
 * onTip and drawOff, and key events wait in a first-in-first-out queue that getKey reads.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Vector;

public class GameCanvas3 extends Canvas implements Runnable
{public int idle;
 /**
  * runId names the current play session. The inner loop in run exits as soon as the value changes,
  * so each setPlay(true) takes a fresh number from playCount and setPlay(false) sets -1.
  */
 private volatile int playCount=0,runId=-1; // runId -1 : game paused
 long startTime,endTime,sleepTime=0;
 int np=0,nw=0;
 Graphics gOff=null,gScreen=null;
 Image imgOff=null;
 public boolean play; // demarrage
 protected volatile Thread t=null;
 protected int wait=25;
 Dimension last=null;
 protected GameListener gl=null;
 protected Vector keys;
 /**
  * Handshake between the loop and update: while a frame is still pending, the loop skips repaint
  * and counts nw, so ticks never stack up repaint requests.
  */
 volatile boolean painted;
 ImgProvider ip=null;

 public GameCanvas3()
 {super();keys=new Vector(10);
  last=null;painted=true;
 };
 public void setGameListener(GameListener gl)
 {this.gl=gl;};
 public GameListener getGameListener(){return gl;};
 public void setImgProvider(ImgProvider ip)
 {this.ip=ip;}
 public ImgProvider getImgProvider(){return ip;};
 public synchronized void setWait(int wait){this.wait=wait;};
 public void stopThread()
 {
  // Clearing t ends the outer loop in run after its current pass, and runId -1 ends the inner
  // loop.
  runId=-1;t=null;
 }
 public void run()
 {int curRunId;
  System.out.println("ArcadeVillage GameThread 200501-1");
  while (t!=null)
   {if (runId==-1)
     {Thread.yield();}
    else
    {curRunId=runId;
	 while (curRunId==runId)
      {startTime=System.currentTimeMillis();
	   onTip();
	   idle++;
       try {
	        if (painted)
			 {np++;painted=false;repaint();}
			else nw++;
			// repaint
            endTime=System.currentTimeMillis();
			sleepTime=endTime-startTime;
		    // Example with wait 25: a 5 ms tick sleeps 20 ms, and a 10 ms tick gets 15, which is
		    // raised to the 18 ms floor. A 30 ms tick gives -5, so the loop does not sleep at all.
		    sleepTime=wait-sleepTime;
		    if (sleepTime > 0) {if (sleepTime < 18) sleepTime = 18;Thread.sleep(sleepTime);}
		   }
       catch (Exception e)
       {System.out.println("Game canvas thread error "+e);return;}
      } // while traitement
     System.out.println("np="+np+",nw="+nw);
    } // traitement
   } // while run
 } // run
 synchronized public void setPlay(boolean pl)
 {
  // Setting the state it already has does nothing, so a second setPlay(true) neither starts
  // another thread nor resets idle.
  if (play==pl) return;
  play=pl;
  if (play)
  {idle=0;runId=playCount++;
   if (t==null)
   {t=new Thread(this);
    t.setPriority(Thread.MAX_PRIORITY);
	t.start();
   }
   // Lets the first tick of the new session request a repaint even if an earlier frame never
   // finished.
   painted=true;
  }
  else 
  {
   runId=-1;
  }
 }

 // redefinir pour calcul a chaque thread
 protected void onTip()
 {
 }
 public void paint(Graphics g)
 {if ((imgOff==null)||(last==null))
   {last=getSize();
	imgOff=createImage(last.width,last.height);
	gOff=imgOff.getGraphics();
	gScreen=g;
   }
  update(g);
 } // paint
 public void update(Graphics gG)
 {if ((gG==null)||(imgOff==null)||(last==null)) return;
  drawOff();
  gG.drawImage(imgOff,0,0,this);
  painted=true;
 } //update
 //redefinir pour dessiner hors ecran
 public void drawOff()
 {
 }; // drawOff
 protected void addKey(KeyEvent key)
 {keys.addElement(key);}; // addKey
 /**
  * Returns and removes the oldest queued key, or null when the queue is empty.
  */
 protected KeyEvent getKey()
 {try
   {KeyEvent k=null;
    if (!keys.isEmpty())
     {k=(KeyEvent) keys.elementAt(0);
      keys.removeElementAt(0);
     }
    return k;
   }
  catch (Exception e)
  {return null;}
 } // getkey
 public void flushKeys(){keys.removeAllElements();}; // flushkeys
} // game3.
