/*
 * Subclass of the image library's request manager that makes every request it creates a
 * GlideRequestBuilder and keeps its default options as GlideRequestOptions. The factory a(Class)
 * is where builders are made, and the typed load methods below forward to the superclass and
 * narrow the returned builder by cast.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.triggers.ImageKey;

import com.bumptech.glide.manager.o_2;

import java.io.File;

// request manager that hands out GlideRequestBuilder instances
public final class GlideRequestManager
   extends com.bumptech.glide.l_2
{
   public GlideRequestManager(com.bumptech.glide.c_2 glide,
      com.bumptech.glide.manager.h_2 lifecycle, o_2 requestManagerTreeNode,
      Context context)
   {
      super(glide, lifecycle, requestManagerTreeNode, context);
   }

   @Override
   public final com.bumptech.glide.k_2 a(Class resourceClass)
   {
      // Passes the inherited fields c and X together with this manager, so each builder is bound
      // to the manager that created it.
      return new GlideRequestBuilder<>(c, this, resourceClass, X);
   }

   /**
    * Options that are already GlideRequestOptions pass through unchanged; any other options object
    * goes through a(...) on a fresh GlideRequestOptions, so the superclass only ever receives that
    * subclass.
    */
   @Override
   public final void u(b4.g_2 options)
   {
      if (options instanceof GlideRequestOptions)
         super.u(options);
      else
         super.u(new GlideRequestOptions().a(options));
   }

   /**
    * Takes the app's ImageKey model and returns a raw-typed builder, unlike the Drawable-typed
    * Uri, File and String overloads below.
    */
   @Override
   public final GlideRequestBuilder s(ImageKey model)
   {
      return ((GlideRequestBuilder)super.s(model));
   }

   @Override
   public final GlideRequestBuilder<Drawable> p(Uri model)
   {
      return ((GlideRequestBuilder<Drawable>)super.p(model));
   }

   @Override
   public final GlideRequestBuilder<Drawable> q(File model)
   {
      return ((GlideRequestBuilder<Drawable>)super.q(model));
   }

   @Override
   public final GlideRequestBuilder<Drawable> r(String model)
   {
      return ((GlideRequestBuilder<Drawable>)super.r(model));
   }

   /**
    * The only method here whose builder is typed to Bitmap results.
    */
   @Override
   public final GlideRequestBuilder<Bitmap> b()
   {
      return ((GlideRequestBuilder<Bitmap>)super.b());
   }

   @Override
   public final com.bumptech.glide.k_2 l()
   {
      return ((GlideRequestBuilder)super.l());
   }

   @Override
   public final com.bumptech.glide.k_2 m()
   {
      return ((GlideRequestBuilder)super.m());
   }

   @Override
   public final com.bumptech.glide.k_2 o()
   {
      return ((GlideRequestBuilder)super.o());
   }
}
