/*
 * The same linked-list stack, holding MathObject references: push makes the new node the head, and
 * pop returns the newest entry and throws Exception on an empty stack.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.MathObject;

public class MathObjectStack
{
	Node head = null;

	public void push(MathObject data)
	{
		if(head == null) head = new Node(data);
		else
		{
			Node n = new Node(data);
			n.next = head;
			head = n;
		}
	}
	public MathObject pop() throws Exception
	{
		if(head == null) throw new Exception();
		MathObject d = head.data;
		head = head.next;
		return d;
	}

	public class Node
	{
		MathObject data;
		Node next = null;
		
		public Node(MathObject data)
		{
			this.data = data;
		}
	}
}
