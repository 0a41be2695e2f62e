/*
 * Response that holds a worklist of untyped items in a Vector and returns them in the order they
 * were added.
 */
package com.obderia.mm2;

import com.brirotro.client.AbstractObjectResponse;

import java.util.Iterator;
import java.util.Vector;

/** Stores the worklist response object.

   <p>
   */
  public class WorkListResponse extends AbstractObjectResponse
  {
	static final long serialVersionUID = -8558625723436969049L;

	//collection of worklist objects
      private Vector vItems;

      public WorkListResponse()
      {
        super();
        // Initial capacity of 5, and the Vector grows as more items are added.
        vItems = new Vector(5);

      }


      public void addItem(Object item)
      {
        vItems.add(item);
      }

      /**
       * The caller must cast each item, because any Object is accepted.
       */
      public Iterator getItems()
      {
        return vItems.iterator();
      }

  }
